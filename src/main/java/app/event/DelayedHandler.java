/*
 * Runs a dedicated looper thread and accepts messages even before that thread has a Handler.
 * postDelayed turns a relative delay into an absolute uptime deadline. If the handler is still
 * null, the message and its deadline are buffered in delayedQueue under lock; otherwise the
 * message is sent straight to the handler. When the looper is ready, LooperThread creates the
 * handler under the same lock and posts a QueueDrainer, which forwards the buffered messages.
 * Because the handler is set and the buffer is filled under one lock, a message is either buffered
 * before the drainer runs or sent through the handler. removeCallbacks purges matching entries
 * from both buffers and from the handler.
 */
package app.event;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class DelayedHandler {

    /**
     * Pairs a buffered message with the absolute deadline computed at post time, so a
     * late-starting looper does not stretch the delay.
     */
    public static final class DelayedMessage {
        public final Message message;
        public final long uptimeMillis;

        public DelayedMessage(Message message, long uptimeMillis) {
            this.message = message;
            this.uptimeMillis = uptimeMillis;
        }
    }

    public interface PendingMatcher<L, R> {
        boolean matches(L left, R right);
    }

    public interface MessageMatcher<L, R> {
        boolean matches(L left, R right);
    }

    public static final PendingMatcher<DelayedMessage, Runnable> pendingMatcher;
    public static final MessageMatcher<Message, Runnable> messageMatcher;

    static {
        // A null runnable matches null entries and messages with no callback. A non-null runnable
        // matches only through equals on the message's callback, so a null entry never matches it.
        pendingMatcher = new PendingMatcher<DelayedMessage, Runnable>() {
            @Override
            public boolean matches(DelayedMessage left, Runnable right) {
                if (right == null) {
                    return left == null || left.message == null || left.message.getCallback() == null;
                } else {
                    if (left == null) {
                        return false;
                    }
                    return left.message != null && right.equals(left.message.getCallback());
                }
            }
        };

        // Same matching rule as pendingMatcher, applied to bare messages.
        messageMatcher = new MessageMatcher<Message, Runnable>() {
            @Override
            public boolean matches(Message left, Runnable right) {
                if (right == null) {
                    return left == null || left.getCallback() == null;
                } else {
                    return left != null && right.equals(left.getCallback());
                }
            }
        };
    }

    /**
     * Filled only by postDelayed while handler is null, and emptied by QueueDrainer.
     */
    public final ConcurrentLinkedQueue<DelayedMessage> delayedQueue;
    /**
     * Sent to the front of the handler's queue before any delayedQueue entry.
     */
    public final ConcurrentLinkedQueue<Message> pendingQueue;

    /**
     * Guards the moment handler changes from null to set, so postDelayed cannot buffer a message
     * after the drainer has run.
     */
    public final Object lock;
    public final LooperThread thread;
    /**
     * Volatile so that posting threads see the handler once the looper thread assigns it.
     */
    public volatile Handler handler;

    public DelayedHandler(String name) {
        delayedQueue = new ConcurrentLinkedQueue<>();
        pendingQueue = new ConcurrentLinkedQueue<>();
        lock = new Object();
        thread = new LooperThread(name);
    }

    public boolean postDelayed(Message msg, long delayMillis) {
        if (delayMillis < 0) {
            // A negative delay is treated as "now".
            delayMillis = 0;
        }
        // Example: uptime 10000 and delay 500 give deadline 10500, whether the message is sent now
        // or by the drainer later.
        long uptimeMillis = SystemClock.uptimeMillis() + delayMillis;
        if (handler == null) {
            synchronized (lock) {
                // Re-checked under lock, because the looper thread may have set handler after the
                // unlocked check.
                if (handler == null) {
                    // Looper not ready yet: keep the message until the drainer posts it
                    delayedQueue.add(new DelayedMessage(msg, uptimeMillis));
                    // Returns true for a buffered message without knowing whether the later send
                    // succeeds.
                    return true;
                }
            }
        }
        return handler.sendMessageAtTime(msg, uptimeMillis);
    }

    public void removeCallbacks(Runnable r) {
        // Skips iterating when both buffers are empty, which is the usual case once the handler
        // exists.
        if (!delayedQueue.isEmpty() || !pendingQueue.isEmpty()) {
            Iterator<DelayedMessage> delayedIterator = delayedQueue.iterator();
            while (delayedIterator.hasNext()) {
                if (pendingMatcher.matches(delayedIterator.next(), r)) {
                    delayedIterator.remove();
                }
            }
            Iterator<Message> pendingIterator = pendingQueue.iterator();
            while (pendingIterator.hasNext()) {
                if (messageMatcher.matches(pendingIterator.next(), r)) {
                    pendingIterator.remove();
                }
            }
        }
        // While handler is null, the buffers are the only place a matching message can be.
        if (handler != null) {
            handler.removeCallbacks(r);
        }
    }

    public final class LooperThread extends HandlerThread {

        public LooperThread(String name) {
            super(name);
        }

        @Override
        public void onLooperPrepared() {
            super.onLooperPrepared();
            synchronized (lock) {
                // The no-argument Handler binds to this thread's freshly prepared looper.
                handler = new Handler();
            }
            // The drainer is posted as the first task, so buffered work runs before anything sent
            // later.
            handler.post(new QueueDrainer());

            // Never returns; after any throwable escapes a message, the loop restarts so the
            // thread keeps serving messages.
            while (true) {
                try {
                    Looper.loop();
                } catch (Throwable throwable) {
                    // ignored
                }
            }
        }
    }

    public final class QueueDrainer implements Runnable {

        @Override
        public void run() {
            // Pending messages go to the queue front, ahead of anything already scheduled.
            while (!pendingQueue.isEmpty()) {
                if (handler != null) {
                    handler.sendMessageAtFrontOfQueue(pendingQueue.poll());
                }
            }
            // Each buffered message keeps its saved deadline; a deadline already passed is
            // delivered as soon as the looper reaches it.
            while (!delayedQueue.isEmpty()) {
                DelayedMessage delayedMessage = delayedQueue.poll();
                if (handler != null) {
                    handler.sendMessageAtTime(delayedMessage.message, delayedMessage.uptimeMillis);
                }
            }
        }
    }
}
