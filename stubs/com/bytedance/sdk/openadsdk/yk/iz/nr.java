// Stand-in for the Pangle ad SDK's Bridge over a plug-in callback (com.bytedance.sdk.openadsdk.yk.iz.nr),
// which no registry here serves: for the Functions marked -99999981, whose values travel nested under
// -99999979, with the action at -99999987 and the return class at -99999985.
package com.bytedance.sdk.openadsdk.yk.iz;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.function.Function;

public class nr implements Bridge {
    private final Function<SparseArray<Object>, Object> function;

    public nr(Function<SparseArray<Object>, Object> function) {
        this.function = function;
    }

    @Override
    public <T> T call(int action, ValueSet values, Class<T> returnType) {
        SparseArray<Object> array = new SparseArray<>();
        array.put(-99999987, action);
        array.put(-99999985, returnType);
        array.put(-99999979, new b_2<>(values));
        return (T) com.bytedance.sdk.openadsdk.yk.iz.qp.b.iz(function.apply(array));
    }
}
