// Stand-in for the Pangle mediation native ad wrapper
// (com.bytedance.sdk.openadsdk.mediation.ad.bridge.callback.wrapper.NativeAdWrapper), which no registry
// here serves: the native ad that the plug-in hands over as a Function.
package com.bytedance.sdk.openadsdk.mediation.ad.bridge.callback.wrapper;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.mediation.ad.IMediationNativeAdInfo;

import java.util.function.Function;

public class NativeAdWrapper implements IMediationNativeAdInfo {
    private final Function<SparseArray<Object>, Object> function;

    public NativeAdWrapper(Function<SparseArray<Object>, Object> function) {
        this.function = function;
    }
}
