// Stand-in for the Pangle ad SDK's value-set copy (com.bytedance.sdk.openadsdk.yk.iz.b_2, as the code
// names it), which no registry here serves: a keyed array holding a value set's entries (none for null).
package com.bytedance.sdk.openadsdk.yk.iz;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

public class b_2<T> extends SparseArray<T> {

    public b_2(ValueSet values) {
        SparseArray<Object> array = values == null ? null : values.sparseArray();
        if (array == null) return;
        for (int i = 0; i < array.size(); i++) {
            put(array.keyAt(i), (T) array.valueAt(i));
        }
    }
}
