// Stand-in for the Pangle ad SDK's plug-in callback base (com.bytedance.sdk.openadsdk.core.ra.yo), which
// no registry here serves: apply reads the action code at -99999987 and the return class at -99999985
// and hands the array, as a value set, to applyFunction.
package com.bytedance.sdk.openadsdk.core.ra;

import android.util.SparseArray;

import app.util.ArrayHelper;

import com.bykv.vk.openvk.api.proto.PluginValueSet;

import java.util.function.Function;

import valueset.ValueSetBuilder;

public abstract class yo implements Function<SparseArray<Object>, Object> {

    public abstract <T> T applyFunction(int code, PluginValueSet values, Class<T> cls);

    @Override
    public Object apply(SparseArray<Object> array) {
        if (array == null) {
            return applyFunction(0, null, Object.class);
        }
        ValueSetBuilder.ArrayValueSet values = ArrayHelper.buildFromSparse(array);
        return applyFunction(values.intValue(-99999987, 0), values, values.objectValue(-99999985, Class.class));
    }
}
