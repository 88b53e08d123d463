/*
 * On run, reads the referent of each SoftReference in DownloadTaskManager's listener list that
 * holds an EventListener. The list and its references are left as they are.
 */
package app.download.runtime;

import app.download.listener.EventListener;

import java.lang.ref.SoftReference;

public final class PendingListenerPruner implements Runnable {
    public final DownloadTaskManager manager;

    public PendingListenerPruner(DownloadTaskManager downloadTaskManager) {
        this.manager = downloadTaskManager;
    }

    @Override
    public void run() {
        for (Object next : this.manager.listeners) {
            // Plain EventListener entries are passed over, so only soft-referenced entries are
            // checked.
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
