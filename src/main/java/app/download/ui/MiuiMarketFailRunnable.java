package app.download.ui;

import app.download.DownloadGlobals;

/**
 * Shows a fixed network message through the task listener. It is posted to the main handler once
 * retries run out.
 */
public final class MiuiMarketFailRunnable implements Runnable {
    public final String message;

    public MiuiMarketFailRunnable() {
        this.message = "当前网络不佳，请稍后再试";
    }

    @Override
    public final void run() {
        DownloadGlobals.getTaskListener().showMessage(6, DownloadGlobals.getContext(), null, message, null, 0);
    }
}
