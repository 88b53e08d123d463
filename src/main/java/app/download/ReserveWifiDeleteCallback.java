package app.download;

import app.action.DeleteAction;
import app.ad.AdInfo;

import app.event.DownloadEventReporter;

/** Callback wrapper for WiFi-delete action: reports "cancel_pause_reserve_wifi_delete", then calls delete. */
public final class ReserveWifiDeleteCallback implements DeleteAction {
  public final AdInfo reserveEvent;
  public final DeleteAction delegate;

  public ReserveWifiDeleteCallback(AdInfo reserveEvent, HandlerDeleteAction delegate) {
    this.reserveEvent = reserveEvent;
    this.delegate = delegate;
  }

  @Override
  public void delete() {
    // The event is reported before delegating, so it is recorded even if delegate.delete() throws.
    DownloadEventReporter.report(
        "cancel_pause_reserve_wifi_delete", null, reserveEvent);
    delegate.delete();
  }
}
