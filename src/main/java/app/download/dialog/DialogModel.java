/*
 * An immutable copy of a Builder. Callers set the builder's fields directly and pass it to the
 * constructor, which copies each field, so later builder changes don't reach the model.
 * DefaultNotifier.show reads these fields to build its AlertDialog and sends button clicks and
 * cancel to actionListener. actionListener must therefore be set before the dialog is shown.
 */
package app.download.dialog;

import android.content.Context;
import android.content.DialogInterface;

/**
 * What a confirm dialog shows (title, message, the two buttons' texts, a theme) and whom it tells
 * of the user's choice. Built with its Builder.
 */
public final class DialogModel {
    public final Context context;
    public final String title;
    public final String message;
    public final String positiveText;
    public final String negativeText;
    public final ActionListener actionListener;
    /** The dialog's theme resource; 0 for the default. */
    public final int theme;

    public DialogModel(Builder builder) {
        this.context = builder.context;
        this.title = builder.title;
        this.message = builder.message;
        this.positiveText = builder.positiveText;
        this.negativeText = builder.negativeText;
        this.actionListener = builder.actionListener;
        this.theme = builder.theme;
    }

    public static final class Builder {
        /**
         * Only the context is required up front. Every other field stays null, or 0 for theme,
         * until set.
         */
        public final Context context;
        public String title;
        public String message;
        public String positiveText;
        public String negativeText;
        public ActionListener actionListener;
        public int theme;

        public Builder(Context context) {
            this.context = context;
        }
    }

    /**
     * The user's choice: a button, or cancelling the dialog (back key, outside touch).
     */
    public interface ActionListener {
        void onPositiveClick(DialogInterface dialog);

        void onNegativeClick(DialogInterface dialog);

        void onCancel(DialogInterface dialog);
    }
}
