// Stand-in for the Pangle ad SDK's object-to-Function check (com.bytedance.sdk.openadsdk.dislike.filter.jc),
// which no registry here serves: the same as ObjectConverter.toFunction.
package com.bytedance.sdk.openadsdk.dislike.filter;

import android.util.SparseArray;

import java.util.function.Function;

public final class jc {
    private jc() {}

    public static Function<SparseArray<Object>, Object> b(Object o) {
        return ObjectConverter.toFunction(o);
    }
}
