/*
 * An abstract item-click callback. Both entry points, applyFunction with id 223200 and the
 * three-argument ItemClickCallback method, end in the single abstract onItemClick() that
 * subclasses implement. applyFunction unwraps its value set before the switch and returns null on
 * every path.
 */
package com.bytedance.sdk.openadsdk.core.g.b;

import app.util.ArrayHelper;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.openadsdk.core.fm_2;

import java.util.function.Function;
import java.util.function.LongSupplier;

import valueset.ValueSetWrapper;

import callback.ItemClickCallback;

import app.download.api.DownloadInfo;
import app.download.api.DownloadStatus;
import app.download.api.DownloadTask;

public abstract class nr extends com.bytedance.sdk.openadsdk.core.ra.yo implements ItemClickCallback, LongSupplier {
    @Override
    public <T> T applyFunction(final int i, PluginValueSet pluginValueSet, final Class<T> cls) {
        if (pluginValueSet == null) {
            return null;
        }
        // If yo.b(fm_2.iz) is false, the values are rebuilt from the SparseArray under -99999979.
        // This happens before the id check, so it runs for every id, unlike iz, where only id
        // 223100 unwraps.
        pluginValueSet = com.bytedance.sdk.openadsdk.yk.qp.yo.b(fm_2.iz)
                ? pluginValueSet
                : ArrayHelper.buildFromSparse(pluginValueSet.objectValue(-99999979, SparseArray.class));
        switch (i) {
            case 223200: {
                // The parameters sit in a nested SparseArray under -999902. Keys 223201, 223202
                // and 223203 hold the three Function values handed on below.
                final SparseArray arr = pluginValueSet.objectValue(-999902, SparseArray.class);
                final ValueSetWrapper.SparseValueSet params = ArrayHelper.buildFromSparse(arr);
                final Function<SparseArray<Object>, Object> logFun = params.objectValue(223201, Function.class);
                final Function<SparseArray<Object>, Object> downloadCallback = params.objectValue(223202, Function.class);
                final Function<SparseArray<Object>, Object> primaryCallback = params.objectValue(223203, Function.class);
                onItemClick(logFun, downloadCallback, primaryCallback);
                break;
            }

            default:
                break;
        }
        return null;
    }

    /**
     * Takes the three functions and passes control to the abstract onItemClick().
     */
    private void onItemClick(
            final Function<SparseArray<Object>, Object> onLogItemClick,
            final Function<SparseArray<Object>, Object> onItemClick,
            final Function<SparseArray<Object>, Object> onPrimaryViewClick
    ) {
        onItemClick();
    }

    public abstract void onItemClick();

    /**
     * Routes the download-task click to the same onItemClick() that id 223200 reaches.
     */
    @Override
    public void onItemClick(DownloadTask task, DownloadInfo info, DownloadStatus state) {
        onItemClick();
    }

    @Override
    public long getAsLong() {
        return -99999981;
    }
}
