// Stand-in for the Pangle mediation draw ad token event handle (com.bytedance.sdk.openadsdk.m.b.iz.b.iz),
// which no registry here serves: the plug-in's Function for one token event, as the handler receives it.
package com.bytedance.sdk.openadsdk.m.b.iz.b;

import android.util.SparseArray;

import java.util.function.Function;

public class iz {
    private final Function<SparseArray<Object>, Object> function;

    public iz(Function<SparseArray<Object>, Object> function) {
        this.function = function;
    }
}
