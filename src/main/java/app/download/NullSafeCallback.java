/*
 * Adapts a StorageDeniedCallback to StateCallback. Each method reads the final field once and
 * drops the call when it is null.
 */
package app.download;

import app.download.notify.DownloadCallback;
import appmarket.StateCallbacks;

/**
 * Forwards state callbacks to a {@link DownloadCallback} when one is set.
 */
public final class NullSafeCallback implements StateCallbacks.StateCallback {
    public final DownloadCallback downloadCallback;
    /**
     * The parameter type limits callers to a StorageDeniedCallback, though the field keeps it as a
     * plain DownloadCallback.
     */
    public NullSafeCallback(StorageDeniedCallback downloadCallback) { this.downloadCallback = downloadCallback; }
    @Override public final void onCancel() {
        DownloadCallback callback = downloadCallback;
        if (callback != null) callback.onCancel();
    }
    @Override public final void onError(String msg) {
        DownloadCallback callback = downloadCallback;
        if (callback != null) callback.onError(msg);
    }
}
