// Stand-in for the Pangle ad SDK's interstitial event sender base (com.bytedance.sdk.openadsdk.i.b.iz.b.b),
// which no registry here serves; it takes the peer Function as given, null included.
package com.bytedance.sdk.openadsdk.i.b.iz.b;

import android.util.SparseArray;

import java.util.function.Function;

public class b {
    protected final Function<SparseArray<Object>, Object> function;

    public b(Function<SparseArray<Object>, Object> function) {
        this.function = function;
    }
}
