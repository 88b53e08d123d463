/*
 * Decides from the task's install state alone whether a landing-page download shows a confirmation
 * dialog.
 */
package app.download.ui;

import app.download.api.DownloadTask;
import appmarket.AppUtils;

/**
 * Whether a landing-page download asks the user first.
 */
public final class LandingDialogHelper {
    /** True while the task's app is not installed: only a new app is confirmed before download. */
    public static boolean shouldShowDialog(DownloadTask task) {
        return !AppUtils.isInstalled(task);
    }
}
