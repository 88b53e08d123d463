/*
 * An abstract map-transform callback. For id 223901, applyFunction pulls a Map out of the incoming
 * value set, passes it to the subclass's b(Map), and returns the transformed map packed into a new
 * value set. Other ids and a null set yield null.
 */
package com.bytedance.sdk.openadsdk.core.g.b;

import android.util.SparseArray;

import app.util.ArrayHelper;

import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.openadsdk.core.fm_2;

import java.util.Map;
import java.util.function.LongSupplier;

import valueset.ValueSetWrapper;

import callback.MapTransformCallback;

public abstract class yo extends com.bytedance.sdk.openadsdk.core.ra.yo implements MapTransformCallback, LongSupplier {
    @Override
    public <T> T applyFunction(int i, PluginValueSet set, Class<T> cls) {
        if (set == null) {
            return null;
        }
        switch (i) {
            case 223901:
                // Rebuilt from the SparseArray under -99999979 when yo.b(fm_2.iz) is false;
                // otherwise the set is used as it came.
                final PluginValueSet pluginValueSet = (com.bytedance.sdk.openadsdk.yk.qp.yo.b(fm_2.iz)
                        ? set
                        : ArrayHelper.buildFromSparse(set.objectValue(-99999979, SparseArray.class)));

                final SparseArray arr = pluginValueSet.objectValue(-999902, SparseArray.class);
                final ValueSetWrapper updater = new ValueSetWrapper(arr);

                final Map<String, Object> data = updater.valueSet().objectValue(223902, Map.class);
                final Map<String, Object> newData = b(data);

                // The result goes back under the same key 223902 it was read from, so the caller
                // finds both input and output at one key.
                return (T) com.bytedance.sdk.openadsdk.yk.yo.b()
                        .b(223902, newData)
                        .iz();
            default:
                return null;
        }
    }

    @Override
    public long getAsLong() {
        return -99999981;
    }

    @Override
    public abstract Map<String, Object> b(Map<String, Object> data);
}
