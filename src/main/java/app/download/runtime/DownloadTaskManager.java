package app.download.runtime;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.download.ApkUrlCache;
import app.download.AppGlobals;
import app.download.DownloadHandler;
import app.download.InstalledNotifier;
import app.download.api.DownloadInfo;
import app.download.api.DownloadListener;
import app.download.api.DownloadStatus;
import app.download.api.DownloadTask;
import app.download.host.Callback;
import app.download.host.DialogInfo;
import app.download.listener.EventListener;

import com.ss.android.socialbase.downloader.l.qp;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DownloadTaskManager {

    /**
     * volatile is needed for the double-checked locking in getInstance(). Without it, another
     * thread could see a partly constructed manager.
     */
    public static volatile DownloadTaskManager instance;

    public long lastUpdateTime;

    /**
     * Reusable TaskHandlers. obtainTask takes the first one before it falls back to creating a new
     * handler.
     */
    public final CopyOnWriteArrayList idlePool = new CopyOnWriteArrayList<>();

    /**
     * Maps a key, the caller's task key or the task URL, to its TaskHandler.
     */
    public final ConcurrentHashMap taskMap = new ConcurrentHashMap<>();

    /**
     * Holds EventListener objects either directly or wrapped in SoftReference. Every runnable in
     * this package accepts both forms.
     */
    public final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static DownloadTaskManager getInstance() {
        if (instance == null) {
            synchronized (DownloadTaskManager.class) {
                if (instance == null) {
                    instance = new DownloadTaskManager();
                }
            }
        }
        return instance;
    }

    /**
     * Adds a listener of the events that the registry hands on (see ListenerEventNotifier).
     */
    public final void addListener(EventListener listener) {
        listeners.add(listener);
    }

    /**
     * The ad's app is installed: the listeners of the task's handler and the registry's listeners
     * hear of it, on the main thread.
     */
    public final void onInstalled(DownloadTask task, qp info) {
        DownloadHandler handler = task == null ? null : findTaskByUrl(task.getDownloadUrl());
        if (handler != null) {
            mainHandler.post(new InstalledNotifier(handler));
        }
        mainHandler.post(new ListenerEventNotifier(this, info, "install_finish"));
    }

    /**
     * Returns null for an empty map, an empty url, or an entry that is not a DownloadHandler. When
     * the setting filter_download_url_key is 1, the key is the file name resolved from the url, or
     * the url itself when none resolves.
     */
    public final DownloadHandler findTaskByUrl(String taskKey) {
        ConcurrentHashMap map = this.taskMap;
        if (map == null || map.size() == 0 || TextUtils.isEmpty(taskKey)) {
            return null;
        }
        boolean filterUrlKey = AppGlobals.getSettings().optInt("filter_download_url_key", 0) == 1;
        String key = ApkUrlCache.Holder.INSTANCE.resolveFileName(taskKey);
        app.download.DownloadTaskManager handler;
        if (filterUrlKey && !TextUtils.isEmpty(key)) {
            handler = (app.download.DownloadTaskManager) map.get(key);
        } else {
            handler = (app.download.DownloadTaskManager) map.get(taskKey);
        }
        if (handler instanceof DownloadHandler) {
            return (DownloadHandler) handler;
        }
        return null;
    }

    /**
     * Synchronized so two callers cannot remove the same pooled handler. The task URL maps to taskKey
     * in urlToDigest only if no mapping exists, so the first key registered for a URL wins.
     */
    public final synchronized void obtainTask(Context context, int listenerId, DownloadListener downloadListener, DownloadTask downloadTask, String taskKey) {
        if (this.idlePool.size() <= 0) {
            createTask(context, listenerId, downloadListener, downloadTask, taskKey);
            return;
        }
        app.download.DownloadTaskManager pooled = (app.download.DownloadTaskManager) this.idlePool.remove(0);
        DownloadHandler handler = pooled.getDownloader(context);
        handler.setListener(listenerId, downloadListener);
        handler.setTask(downloadTask);
        handler.setUrl(taskKey);
        handler.start();
        this.taskMap.put(taskKey, pooled);
        ApkUrlCache cache = ApkUrlCache.Holder.INSTANCE;
        String url = downloadTask.getDownloadUrl();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(taskKey)) {
            ConcurrentHashMap<String, String> map = cache.urlToDigest;
            if (!map.containsKey(url)) {
                map.put(url, taskKey);
            }
        }
    }

    /**
     * An empty taskKey or an unknown key changes nothing. The resolved name is used only when
     * filtering is on and the name is non-empty.
     */
    public final void updateTask(String taskKey, long adId, int requestCode, DownloadInfo downloadInfo, DownloadStatus downloadStatus, Callback callback, DialogInfo dialogInfo) {
        if (!TextUtils.isEmpty(taskKey)) {
            boolean filterUrlKey = AppGlobals.getSettings().optInt("filter_download_url_key", 0) == 1;
            String key = ApkUrlCache.Holder.INSTANCE.resolveFileName(taskKey);
            ConcurrentHashMap map = this.taskMap;
            app.download.DownloadTaskManager handler;
            if (filterUrlKey && !TextUtils.isEmpty(key)) {
                handler = (app.download.DownloadTaskManager) map.get(key);
            } else {
                handler = (app.download.DownloadTaskManager) map.get(taskKey);
            }
            if (handler != null) {
                DownloadHandler task = handler.getTask(adId);
                task.setInfo(downloadInfo);
                task.setStatus(downloadStatus);
                task.setCallback(callback);
                task.setDialogInfo(dialogInfo);
                task.setRequestCode(requestCode);
            }
        }
    }

    /**
     * Same registration as obtainTask, but always with a new handler. Like obtainTask, it keeps
     * the first taskKey stored for a URL.
     */
    public final void createTask(Context context, int listenerId, DownloadListener downloadListener, DownloadTask downloadTask, String taskKey) {
        DownloadHandler handler = new DownloadHandler();
        handler.getDownloader(context);
        handler.setListener(listenerId, downloadListener);
        handler.setTask(downloadTask);
        handler.setUrl(taskKey);
        handler.start();
        this.taskMap.put(taskKey, handler);
        ApkUrlCache cache = ApkUrlCache.Holder.INSTANCE;
        String url = downloadTask.getDownloadUrl();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(taskKey)) {
            ConcurrentHashMap<String, String> map = cache.urlToDigest;
            if (!map.containsKey(url)) {
                map.put(url, taskKey);
            }
        }
    }

    /**
     * Keyed by the task URL. Unlike obtainTask, it sets no url on the handler and leaves urlToDigest
     * untouched.
     */
    public final synchronized void obtainTaskByInfo(Context context, int listenerId, DownloadListener downloadListener, DownloadTask downloadTask) {
        if (this.idlePool.size() <= 0) {
            createTaskByInfo(context, listenerId, downloadListener, downloadTask);
            return;
        }
        app.download.DownloadTaskManager pooled = (app.download.DownloadTaskManager) this.idlePool.remove(0);
        DownloadHandler handler = pooled.getDownloader(context);
        handler.setListener(listenerId, downloadListener);
        handler.setTask(downloadTask);
        handler.start();
        this.taskMap.put(downloadTask.getDownloadUrl(), pooled);
    }

    public final void createTaskByInfo(Context context, int listenerId, DownloadListener downloadListener, DownloadTask downloadTask) {
        DownloadHandler handler = new DownloadHandler();
        handler.getDownloader(context);
        handler.setListener(listenerId, downloadListener);
        handler.setTask(downloadTask);
        handler.start();
        this.taskMap.put(downloadTask.getDownloadUrl(), handler);
    }
}
