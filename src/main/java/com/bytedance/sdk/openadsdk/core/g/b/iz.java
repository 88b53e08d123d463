/*
 * An abstract switch callback. applyFunction decodes the incoming value set and dispatches by id:
 * 223100 carries an on/off flag to b(boolean), and 223110 calls b(). Subclasses supply both
 * handlers.
 */
package com.bytedance.sdk.openadsdk.core.g.b;

import app.util.ArrayHelper;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.openadsdk.core.fm_2;

import java.util.function.LongSupplier;

import valueset.ValueSetWrapper;

import callback.SwitchCallback;

public abstract class iz extends com.bytedance.sdk.openadsdk.core.ra.yo implements SwitchCallback, LongSupplier {

    @Override
    public abstract void b(boolean enabled);

    @Override
    public abstract void b();

    @Override
    public <T> T applyFunction(int i, PluginValueSet pluginValueSet, Class<T> cls) {
        if (pluginValueSet == null) {
            return null;
        }
        switch (i) {
            case 223100:
                // When yo.b(fm_2.iz) is false, the values arrive as a SparseArray under -99999979
                // and are rebuilt into a value set before they are read.
                pluginValueSet = com.bytedance.sdk.openadsdk.yk.qp.yo.b(fm_2.iz)
                        ? pluginValueSet
                        : ArrayHelper.buildFromSparse(pluginValueSet.objectValue(-99999979, SparseArray.class));
                SparseArray arr = pluginValueSet.objectValue(-999902, SparseArray.class);
                ValueSetWrapper switchInfo = new ValueSetWrapper(arr);
                // A missing 223101 entry counts as disabled.
                final boolean isEnable = switchInfo.valueSet().booleanValue(223101, false);
                b(isEnable);
                break;

            case 223110:
                b();
                break;

            default:
                break;
        }
        // Every branch ends here with null, so callers get no result from any id.
        return null;
    }

    @Override
    public long getAsLong() {
        return -99999981;
    }
}
