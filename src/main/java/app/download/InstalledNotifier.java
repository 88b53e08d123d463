package app.download;

import app.download.api.DownloadListener;

import java.util.Iterator;

/** Runnable run when an app is installed; notifies all download listeners. */
public final class InstalledNotifier implements Runnable {
  public final DownloadHandler handler;

  public InstalledNotifier(DownloadHandler handler) {
    this.handler = handler;
  }

  @Override
  public final void run() {
    // Listeners come from DownloadTask.collectListeners. handler.getInfo() is evaluated once per
    // listener, not once for all.
    Iterator<DownloadListener> iterator = DownloadTask.collectListeners(handler.listenerMap).iterator();
    while (iterator.hasNext()) {
      DownloadListener listener = iterator.next();
      listener.onInstalled(handler.getInfo());
    }
  }
}
