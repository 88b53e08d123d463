/*
 * Delivers one info object and message, such as the install_finish event posted by
 * DownloadTaskManager.onInstalled, to every listener in the manager's list. An entry is either an
 * EventListener, which is called directly, or a SoftReference whose live referent is an
 * EventListener. Cleared references and other objects are skipped.
 */
package app.download.runtime;

import app.download.listener.EventListener;

import com.ss.android.socialbase.downloader.l.qp;

import java.lang.ref.SoftReference;

public final class ListenerEventNotifier implements Runnable {
    public final DownloadTaskManager manager;
    public final qp info;
    public final String message;

    public ListenerEventNotifier(DownloadTaskManager downloadTaskManager, qp info, String message) {
        this.manager = downloadTaskManager;
        this.info = info;
        this.message = message;
    }

    @Override
    public void run() {
        for (Object next : this.manager.listeners) {
            if (next instanceof EventListener) {
                ((EventListener) next).onEvent(this.info, this.message);
            } else if ((next instanceof SoftReference) && (((SoftReference) next).get() instanceof EventListener)) {
                ((EventListener) ((SoftReference) next).get()).onEvent(this.info, this.message);
            }
        }
    }
}
