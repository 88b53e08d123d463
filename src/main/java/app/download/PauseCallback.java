/*
 * Runs when the pause confirmation arrives. It makes sure the handler has download info and passes
 * that info to the status handler. It then either stops after sending the
 * pause_reserve_wifi_cancel_on_wifi event, or refreshes the headers and restarts the download with
 * the stored status and request code.
 */
package app.download;

import app.download.model.AdDownloadInfo;
import app.confirm.ConfirmCallback;

import com.ss.android.socialbase.downloader.downloader.l;
import com.ss.android.socialbase.downloader.jc.f;

import app.download.event.DownloadEventReporter;

/**
 * Callback when download task is paused; updates handler state and optionally starts or cancels downloader.
 */
public final class PauseCallback implements ConfirmCallback {
  public final DownloadHandler handler;
  public final int status;
  public final boolean reserveWifi;
  public final AdDownloadInfo adInfo;
  public final int requestCode;

  public PauseCallback(
      DownloadHandler handler, int status, boolean reserveWifi, AdDownloadInfo adInfo,
      int requestCode) {
    this.handler = handler;
    this.status = status;
    this.reserveWifi = reserveWifi;
    this.adInfo = adInfo;
    this.requestCode = requestCode;
  }

  @Override
  public final void onConfirmed(AdDownloadInfo callbackInfo) {
    DownloadHandler h = handler;
    // The lookup happens only when info is missing and the fix_handle_pause flag is on; otherwise
    // handleStatus below may receive null.
    if (h.downloadInfo == null
        && com.ss.android.socialbase.downloader.cd.b.qp().b("fix_handle_pause")) {
      h.downloadInfo = l.iz(AppGlobals.getContext()).am(status);
    }
    h.statusHandler.handleStatus(h.downloadInfo, reserveWifi);
    // All three checks must pass for the early return, which skips the header update, the pause
    // timestamp and the restart.
    if (h.downloadInfo != null
        && f.iz(AppGlobals.getContext())
        && h.downloadInfo.vr()) {
      h.downloadInfo.lm();
      DownloadEventReporter.sendEvent(
          null, "pause_reserve_wifi_cancel_on_wifi", null, adInfo);
      return;
    }
    HeaderHelper.update(h.task, h.downloadInfo);
    // The timestamp goes on the object passed to onConfirmed, not on the adInfo field.
    callbackInfo.pauseTime = System.currentTimeMillis();
    h.startDownload(status, requestCode);
  }
}
