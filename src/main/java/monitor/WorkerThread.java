/*
 * A lazily started HandlerThread for the crash SDK, shared through one instance. start is
 * synchronized and checks handler first, so concurrent or repeated calls create only one thread.
 * Code that posts before start finds handler null.
 */
package monitor;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The crash SDK's worker thread; its handler is null until start().
 */
public final class WorkerThread {

    private static final WorkerThread INSTANCE = new WorkerThread();

    public volatile Handler handler;

    public static WorkerThread getInstance() {
        return INSTANCE;
    }

    public synchronized void start() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("npth-worker");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
    }
}
