/*
 * On run, goes through DownloadTaskManager's listener list and reads the referent of each
 * SoftReference holding an EventListener. It neither removes entries nor notifies anyone.
 */
package app.download.runtime;

import app.download.listener.EventListener;

import java.lang.ref.SoftReference;

public final class SoftRefListenerPruner implements Runnable {
    public final DownloadTaskManager manager;

    public SoftRefListenerPruner(DownloadTaskManager downloadTaskManager) {
        this.manager = downloadTaskManager;
    }

    @Override
    public void run() {
        for (Object next : this.manager.listeners) {
            // The test skips direct EventListener entries and keeps only SoftReference ones.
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
