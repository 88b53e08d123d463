// Stand-in for the Pangle mediation draw ad token info (com.bytedance.sdk.openadsdk.mediation.iz.b.b.b),
// which no registry here serves: the info that the plug-in hands over as a Function.
package com.bytedance.sdk.openadsdk.mediation.iz.b.b;

import android.util.SparseArray;

import java.util.function.Function;

public class b {
    private final Function<SparseArray<Object>, Object> function;

    public b(Function<SparseArray<Object>, Object> function) {
        this.function = function;
    }
}
