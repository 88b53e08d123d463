/*
 * Process-wide singleton, created through InstanceHolder, with its own DelayedHandler thread
 * started on construction. Its tickTask notifies every TimeListener with the wall-clock time.
 */
package app.event;

import android.os.Message;

import java.util.concurrent.CopyOnWriteArraySet;

public final class LogSendManager {

    public static final class InstanceHolder {

        public static final LogSendManager instance = new LogSendManager();
    }

    public final Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            try {
                for (TimeListener l : listeners) {
                    l.onTimeEvent(System.currentTimeMillis());
                }
                // Reschedules the same task 30 seconds later; the copy-on-write set lets listeners
                // change while it iterates.
                handler.postDelayed(Message.obtain(handler.handler, this), 30_000);
            } catch (OutOfMemoryError ignored) {
            }
        }
    };

    public final CopyOnWriteArraySet<TimeListener> listeners;
    public final DelayedHandler handler;

    public LogSendManager() {
        listeners = new CopyOnWriteArraySet<>();
        handler = new DelayedHandler("LogSendManager-Thread");
        handler.thread.start();
    }
}
