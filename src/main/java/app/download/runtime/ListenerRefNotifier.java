/*
 * On run, walks the manager's listener list and reads the referent of each SoftReference entry
 * that holds an EventListener, without calling it. Plain EventListener entries and other objects
 * are passed over, and the list itself is left unchanged.
 */
package app.download.runtime;

import app.download.api.DownloadInfo;
import app.download.api.DownloadStatus;
import app.download.api.DownloadTask;
import app.download.listener.EventListener;

import java.lang.ref.SoftReference;

public final class ListenerRefNotifier implements Runnable {
    public final DownloadTaskManager manager;
    public final DownloadTask downloadTask;
    public final DownloadStatus downloadStatus;
    public final DownloadInfo downloadInfo;

    public ListenerRefNotifier(DownloadTaskManager downloadTaskManager, DownloadTask downloadTask, DownloadStatus downloadStatus, DownloadInfo downloadInfo) {
        this.manager = downloadTaskManager;
        this.downloadTask = downloadTask;
        this.downloadStatus = downloadStatus;
        this.downloadInfo = downloadInfo;
    }

    @Override
    public void run() {
        // The CopyOnWriteArrayList iterator works on a snapshot, so listeners added or removed
        // while this runs do not disturb the loop.
        for (Object next : this.manager.listeners) {
            if (!(next instanceof EventListener) && next instanceof SoftReference) {
                SoftReference reference = (SoftReference) next;
                // Soft-referenced listeners are only resolved here, not notified.
                if (reference.get() instanceof EventListener) {
                    reference.get();
                }
            }
        }
    }
}
