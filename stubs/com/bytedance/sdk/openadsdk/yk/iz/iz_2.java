// Stand-in for the Pangle ad SDK's Bridge over a Function (com.bytedance.sdk.openadsdk.yk.iz.iz_2, as
// the code names it), which no registry here serves: call sends the values with the action at
// -99999987 and the return class at -99999985, and converts the reply to the API's types.
package com.bytedance.sdk.openadsdk.yk.iz;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.function.Function;

public class iz_2 implements Bridge {
    private final Function<SparseArray<Object>, Object> function;

    public iz_2(Function<SparseArray<Object>, Object> function) {
        this.function = function;
    }

    @Override
    public <T> T call(int action, ValueSet values, Class<T> returnType) {
        SparseArray<Object> array = new b_2<>(values);
        array.put(-99999987, action);
        array.put(-99999985, returnType);
        return (T) com.bytedance.sdk.openadsdk.yk.iz.qp.b.iz(function.apply(array));
    }
}
