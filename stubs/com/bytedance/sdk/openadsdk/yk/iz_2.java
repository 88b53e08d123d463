// Stand-in for the Pangle ad SDK's keyed array with extras (com.bytedance.sdk.openadsdk.yk.iz_2, as the
// code names it), which no registry here serves: b() gives the extra entries, empty until put.
package com.bytedance.sdk.openadsdk.yk;

import android.util.SparseArray;

public class iz_2 extends SparseArray<Object> {
    private final SparseArray<Object> extras = new SparseArray<>();

    public SparseArray<Object> b() {
        return extras;
    }
}
