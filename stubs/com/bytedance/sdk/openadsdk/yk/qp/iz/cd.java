// Stand-in for the Pangle ad SDK's native ad data (com.bytedance.sdk.openadsdk.yk.qp.iz.cd), which no
// registry here serves: it crosses to the app side as a Function, which the listener adapters wrap.
package com.bytedance.sdk.openadsdk.yk.qp.iz;

import android.util.SparseArray;

import java.util.function.Function;

public interface cd extends Function<SparseArray<Object>, Object> {
}
