package app.defaults;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.config.Notifier;
import app.download.api.DownloadTask;

/**
 * The notifier used when the host sets none: each message is a toast, shown on the main thread.
 */
public final class DefaultNotifier implements Notifier {
    @Override
    public void showMessage(int type, Context context, DownloadTask task, String message, Drawable icon, int duration) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, message, duration).show());
    }
}
