// Stand-in for the Pangle mediation config converter
// (com.bytedance.sdk.openadsdk.mediation.init.bridge.convert.config.MediationConfigConverter), which no
// registry here serves. The stand-in's config has no fields, so its array is empty.
package com.bytedance.sdk.openadsdk.mediation.init.bridge.convert.config;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.mediation.init.IMediationConfig;

public final class MediationConfigConverter {
    private MediationConfigConverter() {}

    public static SparseArray<Object> convert(IMediationConfig config) {
        return new SparseArray<>();
    }
}
