/*
 * Translates download-state bundles into TTAppDownloadListener calls. apply casts to SparseArray
 * and delegates to dispatchDownloadEvent, which reads the action id from key -99999987. Ids 221101
 * to 221106 each select one of six listener methods. Unknown ids and a null listener do nothing,
 * and null is returned either way. Payload keys are positional and shift from one action to
 * another, so each case reads its own layout.
 */
package com.bytedance.sdk.openadsdk.callback;

import android.util.SparseArray;

import app.util.LayoutHelper;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

import java.util.function.Function;

import valueset.ValueSetBuilder;

public class AppDownloadCallback implements Function {

    private final TTAppDownloadListener listener;

    public AppDownloadCallback(TTAppDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public Object apply(Object o) {
        return dispatchDownloadEvent((SparseArray<Object>) o);
    }

    public Object dispatchDownloadEvent(SparseArray<Object> array) {
        // A missing listener short-circuits before the bundle is wrapped, so no keys are read.
        if (listener == null) { return null; }

        // 事件分发
        ValueSetBuilder.ArrayValueSet values = LayoutHelper.buildFromArray(array);
        final int actionId = values.intValue(
                -99999987,
                0);
        // Declared once outside the switch so the cases can share them; each case assigns every
        // variable it uses before the listener call.
        long totalBytes;
        long currBytes;
        String fileName;
        String appName;
        switch (actionId) {
            case 221101:
                listener.onIdle();
                break;
            case 221102:
                // The progress actions (active, paused, failed) share one layout: key 0 is total
                // bytes, key 1 bytes so far, key 2 the file name and key 3 the app name, with the
                // strings defaulting to null.
                totalBytes = values.longValue(0);
                currBytes = values.longValue(1);
                fileName = values.stringValue(2, null);
                appName = values.stringValue(3, null);
                listener.onDownloadActive(totalBytes,currBytes,fileName,appName);
                break;
            case 221103:
                totalBytes = values.longValue(0);
                currBytes = values.longValue(1);
                fileName = values.stringValue(2, null);
                appName = values.stringValue(3, null);
                listener.onDownloadPaused(totalBytes,currBytes,fileName,appName);
                break;
            case 221104:
                totalBytes = values.longValue(0);
                currBytes = values.longValue(1);
                fileName = values.stringValue(2, null);
                appName = values.stringValue(3, null);
                listener.onDownloadFailed(totalBytes,currBytes,fileName,appName);
                break;
            case 221105:
                // Finished carries no current-byte count, so every field moves down one key: total
                // at 0, file name at 1, app name at 2.
                totalBytes = values.longValue(0);
                fileName = values.stringValue(1, null);
                appName = values.stringValue(2, null);
                listener.onDownloadFinished(totalBytes, fileName,appName);
                break;
            case 221106:
                // Installed carries only the two names, at keys 0 and 1.
                fileName = values.stringValue(0, null);
                appName = values.stringValue(1, null);
                listener.onInstalled(fileName,appName);
                break;
        }

        return null;
    }

}
