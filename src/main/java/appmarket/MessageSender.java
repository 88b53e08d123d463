/*
 * Forwards each main-looper message to a DownloadStateListener through a WeakReference that is
 * read again for every message.
 */
package appmarket;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that passes its messages to a listener held weakly, so a pending message
 * does not keep the listener alive.
 */
public final class MessageSender extends Handler {
    private final WeakReference<DownloadStateListener> listener;

    public MessageSender(DownloadStateListener listener) {
        // Tying the Handler to the main looper runs every delivery on the main thread, whichever
        // thread sends the message.
        super(Looper.getMainLooper());
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        DownloadStateListener target = listener.get();
        // Once the listener has been collected, messages are consumed and dropped.
        if (target != null) {
            target.handleMessage(msg);
        }
    }

    public interface DownloadStateListener {
        void handleMessage(Message msg);
    }
}
