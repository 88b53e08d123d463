// Stand-in for the Pangle ad SDK's filter word over a plug-in Function
// (com.bytedance.sdk.openadsdk.dislike.filter.FilterWordAdapter), which no registry here serves.
package com.bytedance.sdk.openadsdk.dislike.filter;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.FilterWord;

import java.util.function.Function;

public class FilterWordAdapter extends FilterWord {
    private final Function<SparseArray<Object>, Object> function;

    public FilterWordAdapter(Function<SparseArray<Object>, Object> function) {
        this.function = function;
    }
}
