/*
 * Process-wide singleton, created lazily through InstanceHolder, that owns one DelayedHandler
 * thread started in its constructor. tickTask calls every registered TimeListener with the
 * wall-clock time and then reschedules itself.
 */
package app.event;

import android.os.Message;

import java.util.concurrent.CopyOnWriteArraySet;

public final class EventManager {

    public static final class InstanceHolder {

        public static final EventManager instance = new EventManager();
    }

    public void post(Runnable task) {
        // The handler may still be null here, in which case the message is buffered until the
        // looper is ready.
        thread.postDelayed(Message.obtain(thread.handler, task), 0);
    }

    public final Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            try {
                for (TimeListener l : listeners) {
                    l.onTimeEvent(System.currentTimeMillis());
                }
                // Re-arms the tick 30 seconds out; if an OutOfMemoryError is thrown first, there
                // is no re-post and ticking stops.
                thread.postDelayed(Message.obtain(thread.handler, this), 30_000);
            } catch (OutOfMemoryError ignored) {
            }
        }
    };

    public final CopyOnWriteArraySet<TimeListener> listeners;
    public final DelayedHandler thread;

    public EventManager() {
        listeners = new CopyOnWriteArraySet<>();
        thread = new DelayedHandler("AsyncEventManager-Thread");
        thread.thread.start();
    }
}
