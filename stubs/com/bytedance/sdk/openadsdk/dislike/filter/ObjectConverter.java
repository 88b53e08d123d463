// Stand-in for the Pangle ad SDK's object converter (com.bytedance.sdk.openadsdk.dislike.filter.ObjectConverter),
// which no registry here serves: what the plug-in hands over as an object is a Function, or nothing.
package com.bytedance.sdk.openadsdk.dislike.filter;

import android.util.SparseArray;

import java.util.function.Function;

public final class ObjectConverter {
    private ObjectConverter() {}

    /** The object itself when it is a Function, else null. */
    public static Function<SparseArray<Object>, Object> toFunction(Object o) {
        return o instanceof Function ? (Function<SparseArray<Object>, Object>) o : null;
    }

    public static Function<SparseArray<Object>, Object> convert(Object o) {
        return toFunction(o);
    }
}
