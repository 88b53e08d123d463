/*
 * Shows its fixed message through the task listener with code 6. It is posted to the main handler
 * once the retries run out.
 */
package app.download.ui;

import app.download.AppGlobals;

public final class MiuiMarketFailRunnable implements Runnable {
    public final String message;

    public MiuiMarketFailRunnable() {
        this.message = "当前网络不佳，请稍后再试";
    }

    @Override
    public final void run() {
        AppGlobals.getTaskListener().showMessage(6, AppGlobals.getContext(), null, message, null, 0);
    }
}
