// Stand-in for the Pangle mediation privacy config converter
// (com.bytedance.sdk.openadsdk.mediation.init.bridge.convert.config.MediationPrivacyConfigConverter), which
// no registry here serves. The stand-in's config has no fields, so its array is empty.
package com.bytedance.sdk.openadsdk.mediation.init.bridge.convert.config;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;

public final class MediationPrivacyConfigConverter {
    private MediationPrivacyConfigConverter() {}

    public static SparseArray<Object> convert(IMediationPrivacyConfig config) {
        return new SparseArray<>();
    }
}
