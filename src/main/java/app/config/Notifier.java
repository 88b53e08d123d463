package app.config;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;

import app.download.api.DownloadTask;
import app.download.dialog.DialogModel;

/**
 * Shows the download layer's messages and dialogs to the user.
 */
public interface Notifier {
    /**
     * Shows message for a download (type 1 storage denied, 3 failed, 6 bad network); duration is a
     * Toast length. task and icon may be null.
     */
    void showMessage(int type, Context context, DownloadTask task, String message, Drawable icon, int duration);

    /**
     * Shows the dialog that the model describes and returns it.
     */
    Dialog show(DialogModel model);
}
