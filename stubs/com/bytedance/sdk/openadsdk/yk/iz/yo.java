// Stand-in for the Pangle ad SDK's Function over an EventListener (com.bytedance.sdk.openadsdk.yk.iz.yo),
// which no registry here serves: apply hands the event type at -99999987 and the result keys
// -999900 to -999903 to the listener, and its reply back as an array.
package com.bytedance.sdk.openadsdk.yk.iz;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.EventListener;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.function.Function;

public class yo implements Function<SparseArray<Object>, Object> {
    private final EventListener listener;

    public yo(EventListener listener) {
        this.listener = listener;
    }

    @Override
    public Object apply(SparseArray<Object> array) {
        Object type = array.get(-99999987);
        ValueSet reply = listener.onEvent(type instanceof Integer ? (Integer) type : 0,
                com.bytedance.sdk.openadsdk.yk.iz.qp.b.b(array));
        return reply == null ? null : reply.sparseArray();
    }
}
