/*
 * Reports a failed download: after showing the failure message through the shared notifier, it
 * looks up the handler for taskId, calls onStart on each collected listener and passes -4 to the
 * handler's download info.
 */
package app.download;

import app.download.api.DownloadListener;
import app.download.runtime.DownloadTaskManager;

import com.ss.android.socialbase.downloader.l.qp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

/** Runnable run when a download fails; shows a retry message, notifies listeners and updates info. */
public final class DownloadFailNotifier implements Runnable {
  public final String taskId;

  public DownloadFailNotifier(String taskId) {
    this.taskId = taskId;
  }

  @Override
  public final void run() {
    AppGlobals.getTaskListener()
        .showMessage(3, AppGlobals.getContext(), null, "下载失败，请重试！", null, 0);
    // A missing handler ends the run, but only after the message has already been shown.
    DownloadHandler handler = DownloadTaskManager.getInstance().findTaskByUrl(taskId);
    if (handler == null) return;
    ConcurrentHashMap<?, ?> listenerMap = handler.listenerMap;
    // Returning here when no listeners are registered also skips the download-info call below.
    if (listenerMap.size() == 0) return;
    ArrayList<DownloadListener> listeners = DownloadTask.collectListeners(listenerMap);
    Iterator<DownloadListener> it = listeners.iterator();
    while (it.hasNext()) {
      it.next().onStart();
    }
    qp info = handler.downloadInfo;
    if (info != null) {
      info.yo(-4);
    }
  }
}
