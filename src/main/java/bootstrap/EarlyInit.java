/*
 * Starts the WorkerThread singleton; init() does no other setup.
 */
package bootstrap;

import monitor.WorkerThread;

/**
 * The crash SDK's first step: its worker thread.
 */
public final class EarlyInit {

    public static void init() {
        WorkerThread.getInstance().start();
    }
}
