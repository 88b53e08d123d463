/*
 * On run, reads the referent of each SoftReference in DownloadTaskManager's listener list that
 * holds an EventListener. It removes no entries and calls no listener.
 */
package app.download.runtime;

import app.download.listener.EventListener;

import java.lang.ref.SoftReference;

public final class ListenerRefPruner implements Runnable {
    public final DownloadTaskManager manager;

    public ListenerRefPruner(DownloadTaskManager downloadTaskManager) {
        this.manager = downloadTaskManager;
    }

    @Override
    public void run() {
        for (Object next : this.manager.listeners) {
            // Direct EventListener entries fail this test, so only soft-referenced entries are
            // looked at.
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
