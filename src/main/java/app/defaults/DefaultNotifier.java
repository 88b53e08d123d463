/*
 * Shows the download layer's messages and confirm dialogs with stock Android UI. showMessage
 * ignores type, task and icon and posts a toast to the main looper, so any thread may call it.
 * show builds an AlertDialog from a DialogModel and routes both buttons and cancel to the model's
 * ActionListener. Unlike showMessage, show does not switch threads, so its caller must be on a
 * thread that may create and show dialogs.
 */
package app.defaults;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.config.Notifier;
import app.download.api.DownloadTask;
import app.download.dialog.DialogModel;

/**
 * The notifier used when the host sets none: each message is a toast, shown on the main thread,
 * and each dialog a plain AlertDialog whose buttons and cancel go to the model's listener.
 */
public final class DefaultNotifier implements Notifier {
    @Override
    public void showMessage(int type, Context context, DownloadTask task, String message, Drawable icon, int duration) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, message, duration).show());
    }

    @Override
    public Dialog show(DialogModel model) {
        AlertDialog dialog = new AlertDialog.Builder(model.context, model.theme)
                .setTitle(model.title)
                .setMessage(model.message)
                .setPositiveButton(model.positiveText, (d, which) -> model.actionListener.onPositiveClick(d))
                .setNegativeButton(model.negativeText, (d, which) -> model.actionListener.onNegativeClick(d))
                .setOnCancelListener(d -> model.actionListener.onCancel(d))
                .create();
        dialog.show();
        // The dialog is returned already showing, so the caller can dismiss it later.
        return dialog;
    }
}
