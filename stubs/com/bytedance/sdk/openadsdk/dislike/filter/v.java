// Stand-in for the Pangle ad SDK's native ad over a plug-in Function (com.bytedance.sdk.openadsdk.dislike.filter.v),
// which no registry here serves.
package com.bytedance.sdk.openadsdk.dislike.filter;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.function.Function;

public class v implements TTNativeAd {
    private final Function<SparseArray<Object>, Object> function;

    public v(Function<SparseArray<Object>, Object> function) {
        this.function = function;
    }
}
