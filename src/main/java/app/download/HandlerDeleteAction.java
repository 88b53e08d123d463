/*
 * Cancels the handler's bound download through the downloader by its l() id; a handler with
 * nothing bound is left as is. DownloadHandler.cancelAll runs it directly or wrapped in
 * ReserveWifiDeleteCallback.
 */
package app.download;

import com.ss.android.socialbase.downloader.downloader.l;

/**
 * Deletes a handler's download: the downloader stops it and deletes its file, and the handler's
 * listeners hear of the cancel.
 */
public final class HandlerDeleteAction implements app.action.DeleteAction {
    public final DownloadHandler handler;

    public HandlerDeleteAction(DownloadHandler handler) {
        this.handler = handler;
    }

    @Override
    public void delete() {
        if (handler.downloadInfo != null) {
            l.iz(handler.context).cancel(handler.downloadInfo.l());
        }
    }
}
