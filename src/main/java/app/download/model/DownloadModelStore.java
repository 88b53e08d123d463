/*
 * Keeps in-memory maps of download tasks, their DownloadInfo and DownloadStatus objects, and
 * AdDownloadInfo records, and works out which record belongs to a download. New records go into
 * memory and then to DownloadEventStore for saving. Saved records come back into models through
 * StoreLoader, which then sets loaded.
 */
package app.download.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.sdk.component.utils.v;
import com.ss.android.socialbase.downloader.l.qp;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import app.download.api.DownloadInfo;
import app.download.api.DownloadStatus;
import app.download.api.DownloadTask;
import app.download.api.EmptyDownloadInfo;
import app.download.api.EmptyDownloadStatus;
import app.download.log.AdLogger;
import app.util.JsonUtils;

import org.json.JSONObject;

public final class DownloadModelStore {
    /**
     * tasks, handlers and actions share the download id as key, and buildSnapshot reads all three
     * for one id.
     */
    public final ConcurrentHashMap<Long, DownloadTask> tasks = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Long, DownloadInfo> handlers = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Long, DownloadStatus> actions = new ConcurrentHashMap<>();
    /**
     * Keyed by adId, as addModel and findModel store them.
     */
    public final ConcurrentHashMap<Long, AdDownloadInfo> models = new ConcurrentHashMap<>();
    public volatile boolean loaded = false;

    public static final class InstanceHolder {
        public static final DownloadModelStore instance = new DownloadModelStore();
    }

    @NonNull
    public final HashMap updatePathByLogExtra(String logExtra, String path) {
        HashMap result = new HashMap();
        if (TextUtils.isEmpty(logExtra) || TextUtils.isEmpty(path)) {
            return result;
        }
        for (AdDownloadInfo value : models.values()) {
            if (value != null && TextUtils.equals(value.logExtra, logExtra)) {
                value.appName = path;
                result.put(value.adId, value);
            }
        }
        return result;
    }

    public final DownloadTask getTask(long downloadId) {
        return tasks.get(Long.valueOf(downloadId));
    }

    /**
     * Tries three matches in turn: downloadId equal to l(); adId equal to the extra field of the
     * JSON in fm(), which may create a record; and logExtra equal to vt(). Example: a record with
     * adId 7 and downloadId 42, looked up with l() 99 and fm() {"extra":7}, is missed by the first
     * step and found by the second.
     */
    public final AdDownloadInfo findModel(qp downloadInfo) {
        if (downloadInfo == null) {
            return null;
        }
        // ConcurrentHashMap iteration order is not fixed, so when several records match, which one
        // is returned is not defined.
        for (AdDownloadInfo value : models.values()) {
            if (value != null && value.downloadId == downloadInfo.l()) {
                return value;
            }
        }
        if (!TextUtils.isEmpty(downloadInfo.fm())) {
            try {
                long extra = JsonUtils.getLong("extra", new JSONObject(downloadInfo.fm()));
                if (extra != 0) {
                    for (AdDownloadInfo value : models.values()) {
                        if (value != null && value.adId == extra) {
                            return value;
                        }
                    }
                    // A download that never failed has no model yet: the task registered under
                    // the id makes one.
                    DownloadTask task = tasks.get(extra);
                    if (task != null) {
                        // putIfAbsent followed by get keeps one record even if another thread adds
                        // one at the same moment; the caller gets whichever was stored.
                        models.putIfAbsent(extra, new AdDownloadInfo(task, handlers.get(extra), actions.get(extra), downloadInfo.l()));
                        return models.get(extra);
                    }
                    AdLogger.report(true, "getNativeModelByInfo");
                }
            } catch (Exception e) {
                // Unparsable fm() JSON ends up here, and the search continues with the logExtra
                // match.
                v.b(e);
            }
        }
        for (AdDownloadInfo value : models.values()) {
            if (value != null && TextUtils.equals(value.logExtra, downloadInfo.vt())) {
                return value;
            }
        }
        return null;
    }

    public final AdDownloadInfo findModelByAppName(String appName) {
        if (TextUtils.isEmpty(appName)) {
            return null;
        }
        for (AdDownloadInfo value : models.values()) {
            if (value != null && appName.equals(value.appName)) {
                return value;
            }
        }
        return null;
    }

    /**
     * A record with an existing adId replaces the old one in memory before being passed on for
     * saving.
     */
    public final synchronized void addModel(AdDownloadInfo model) {
        if (model == null) {
            return;
        }
        models.put(model.adId, model);
        DownloadEventStore.InstanceHolder.instance.saveModel(model);
    }

    public final void addTask(DownloadTask task) {
        if (task == null) {
            return;
        }
        long id = task.getId();
        // A later task with the same id replaces the earlier one.
        tasks.put(id, task);
        if (task.c() != null) {
            // results are not used
            task.c();
            task.getId();
            task.c();
            task.pd();
        }
    }

    @NonNull
    public final DownloadSnapshot buildSnapshot(long downloadId) {
        // task stays null when none is registered, while info and status fall back to empty
        // objects, so callers need to null-check only task.
        DownloadSnapshot taskModel = new DownloadSnapshot();
        taskModel.downloadId = downloadId;
        taskModel.task = getTask(downloadId);
        taskModel.info = handlers.get(downloadId);
        if (taskModel.info == null) {
            taskModel.info = new EmptyDownloadInfo();
        }
        taskModel.status = actions.get(downloadId);
        if (taskModel.status == null) {
            taskModel.status = new EmptyDownloadStatus();
        }
        return taskModel;
    }

    /**
     * Looks the id up in models, whose keys addModel takes from adId.
     */
    public final AdDownloadInfo getModel(long downloadId) {
        return models.get(downloadId);
    }

}
