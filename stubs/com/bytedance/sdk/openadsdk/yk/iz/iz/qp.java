// Stand-in for the Pangle ad SDK's Loader over a plug-in Function (com.bytedance.sdk.openadsdk.yk.iz.iz.qp),
// which no registry here serves; the project only hands it on.
package com.bytedance.sdk.openadsdk.yk.iz.iz;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Loader;

import java.util.function.Function;

public class qp implements Loader {
    private final Function<SparseArray<Object>, Object> function;

    public qp(Function<SparseArray<Object>, Object> function) {
        this.function = function;
    }
}
