// Stand-in for the Pangle ad SDK's Function over a Bridge (com.bytedance.sdk.openadsdk.yk.iz.qp_2, as
// the code names it), which no registry here serves: apply calls the bridge with the action at
// -99999987, the values converted to the API's types, and hands the reply back converted.
package com.bytedance.sdk.openadsdk.yk.iz;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;

import java.util.function.Function;

public class qp_2 implements Function<SparseArray<Object>, Object> {
    private final Bridge bridge;

    public qp_2(Bridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public Object apply(SparseArray<Object> array) {
        Object action = array.get(-99999987);
        Object returnType = com.bytedance.sdk.openadsdk.yk.iz.qp.b.iz(array.get(-99999985));
        Object reply = bridge.call(action instanceof Integer ? (Integer) action : 0,
                com.bytedance.sdk.openadsdk.yk.iz.qp.b.iz(array),
                returnType instanceof Class ? (Class<Object>) returnType : Object.class);
        return com.bytedance.sdk.openadsdk.yk.iz.qp.b.b(reply);
    }
}
