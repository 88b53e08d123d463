/*
 * Queues background work on one daemon thread named download-worker, so queued tasks never overlap
 * and run in the order handed in. The single instance is created lazily through InstanceHolder.
 */
package app.download.runtime;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the download layer's background work on one worker thread, in the order it was handed in.
 */
public final class TaskExecutor {
    private final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "download-worker");
        // A daemon thread does not keep the process alive when only it remains.
        thread.setDaemon(true);
        return thread;
    });

    public static final class InstanceHolder {
        public static final TaskExecutor instance = new TaskExecutor();
    }

    /**
     * With async the task runs on the worker thread; without, it runs now on the calling thread.
     */
    public void execute(Runnable task, boolean async) {
        if (async) {
            worker.execute(task);
        } else {
            // Inline work runs at once, ahead of anything still waiting in the queue.
            task.run();
        }
    }
}
