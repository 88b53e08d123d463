/*
 * Static helpers of the download layer: they create a directory tree, hand work to TaskExecutor's
 * shared instance, and tell market: links apart from other download URLs. The initialized flag is
 * a plain static field, not volatile.
 */
package net.melnovio;

import android.net.Uri;
import android.text.TextUtils;

import app.download.api.DownloadTask;
import app.download.runtime.TaskExecutor;

/**
 * The download layer's market helpers. Its instance is registered as a listener of every download.
 */
public final class MarketUtils extends com.ss.android.socialbase.downloader.yo.b {
    /**
     * Set once, when the first download helper is created.
     */
    public static boolean initialized = false;

    /**
     * Makes the directory, with its parents, when it does not exist yet.
     */
    public static void ensureDir(String path) {
        java.io.File dir = new java.io.File(path);
        if (!dir.exists()) {
            // mkdirs also creates any missing parents; exists also holds for a plain file at that
            // path, and such a file is left as it is.
            dir.mkdirs();
        }
    }

    /**
     * Runs work off the calling thread, on the download layer's worker, in the order given.
     */
    public static void execute(Runnable runnable) {
        TaskExecutor.InstanceHolder.instance.execute(runnable, true);
    }

    /**
     * Whether the task's download goes through an app market (its URL is a market: link).
     */
    public static boolean isMarketDownload(DownloadTask task) {
        return task != null && !TextUtils.isEmpty(task.getDownloadUrl())
                && "market".equals(Uri.parse(task.getDownloadUrl()).getScheme());
    }
}
