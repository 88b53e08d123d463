/*
 * Wraps a delete action so that each deletion also records the reserve-Wi-Fi cancellation against
 * the stored ad info.
 */
package app.download;

import app.action.DeleteAction;
import app.download.model.AdDownloadInfo;

import app.download.event.DownloadEventReporter;

/** Callback wrapper for WiFi-delete action: reports "cancel_pause_reserve_wifi_delete", then calls delete. */
public final class ReserveWifiDeleteCallback implements DeleteAction {
  public final AdDownloadInfo reserveEvent;
  public final DeleteAction delegate;

  public ReserveWifiDeleteCallback(AdDownloadInfo reserveEvent, HandlerDeleteAction delegate) {
    this.reserveEvent = reserveEvent;
    this.delegate = delegate;
  }

  @Override
  public void delete() {
    DownloadEventReporter.sendTaskEvent(
        "cancel_pause_reserve_wifi_delete", null, reserveEvent);
    // The event is sent first, so it is recorded even if the delegated delete then throws.
    delegate.delete();
  }
}
