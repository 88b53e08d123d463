/*
 * Runnable that finds the active download task for a URL in the dispatcher's task map and calls
 * its b method with the stored force flag; an empty URL or an unmatched key does nothing.
 */
package app.download.runtime;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

import app.download.ApkUrlCache;
import app.download.AppGlobals;

public final class CacheRunnable implements Runnable {
    public final DownloadManager manager;
    public final String url;
    public final boolean force;

    public CacheRunnable(DownloadManager manager, String url, boolean force) {
        this.manager = manager;
        this.url = url;
        this.force = force;
    }

    @Override
    public final void run() {
        DownloadTaskManager taskManager = manager.dispatcher;
        String url = this.url;
        if (!TextUtils.isEmpty(url)) {
            boolean filterDownloadUrlKey = AppGlobals.getSettings().optInt("filter_download_url_key", 0) == 1;
            String urlKey = ApkUrlCache.Holder.INSTANCE.resolveFileName(url);
            ConcurrentHashMap concurrentHashMap = taskManager.taskMap;
            app.download.DownloadTaskManager activateTask;
            // With filter_download_url_key set to 1 and a non-empty resolved key, the map is read
            // by that key, otherwise by the raw URL, and a miss on the key never falls back to the
            // URL.
            if (filterDownloadUrlKey && !TextUtils.isEmpty(urlKey)) {
                activateTask = (app.download.DownloadTaskManager) concurrentHashMap.get(urlKey);
            } else {
                activateTask = (app.download.DownloadTaskManager) concurrentHashMap.get(url);
            }
            if (activateTask != null) {
                activateTask.b(force);
            }
        }
    }
}
