/*
 * A base for Runnables that carry their own Handler and delay, both fixed at construction;
 * subclasses supply run.
 */
package scheduler;

import android.os.Handler;

/**
 * A task that runs on its handler after its delay (at once when the delay is 0 or less).
 */
public abstract class ScheduledTask implements Runnable {

    public final Handler handler;
    public final long delayMillis;

    protected ScheduledTask(Handler handler, long delayMillis) {
        this.handler = handler;
        this.delayMillis = delayMillis;
    }
}
