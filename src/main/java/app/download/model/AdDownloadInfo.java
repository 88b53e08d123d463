package app.download.model;

import app.download.api.DownloadInfo;
import app.download.api.DownloadStatus;
import app.download.api.DownloadTask;
import app.util.JsonUtils;

import com.bytedance.sdk.component.utils.v;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One ad download record. toJson and fromJson share the "m"-prefixed keys, so renaming a key on
 * one side stops stored data from reading back.
 */
public final class AdDownloadInfo {
    public long downloadId;
    public long adId;
    public long extValue;
    public String packageName;
    public String appName;
    public String logExtra;
    public String fileName;
    /**
     * Volatile so other threads see the latest timestamp write.
     */
    public volatile long timestamp;
    /**
     * Set once the app's install has been reported, so it is not reported again. Not saved.
     */
    public final AtomicBoolean reported = new AtomicBoolean(false);
    /**
     * The task's event extras, added to install reports. Not saved.
     */
    public JSONObject extras;
    /**
     * When the download was last resumed after a pause. Not saved.
     */
    public long pauseTime;
    /**
     * The ad's task while this process holds it; null for a record read back from storage.
     */
    public DownloadTask task;

    public AdDownloadInfo(long downloadId, long adId, long extValue, String packageName, String appName, String logExtra, String fileName) {
        this.downloadId = downloadId;
        this.adId = adId;
        this.extValue = extValue;
        this.packageName = packageName;
        this.appName = appName;
        this.logExtra = logExtra;
        this.fileName = fileName;
    }

    public AdDownloadInfo() {
    }

    /**
     * The record of one ad's download: the ids, names and log extra come from the task, with the
     * info's app and package names when the task has none.
     */
    public AdDownloadInfo(DownloadTask task, DownloadInfo info, DownloadStatus status, int downloadId) {
        this(downloadId, task.getId(), 0, task.getPackageName(), task.getTaskName(), task.o(), task.getFileName());
        if (packageName == null && info != null) {
            packageName = info.getPackageName();
        }
        if (appName == null && info != null) {
            appName = info.getAppName();
        }
        this.task = task;
        this.extras = task.getEventExtras();
        this.timestamp = System.currentTimeMillis();
    }

    public DownloadTask getTask() {
        return task;
    }

    public long getModelId() {
        return adId;
    }

    /**
     * Returns null for null input or when a long field fails to read. Missing string keys read as
     * empty strings instead of failing.
     */
    public static AdDownloadInfo fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        AdDownloadInfo model = new AdDownloadInfo();
        try {
            model.downloadId = JsonUtils.getLong("mDownloadId", json);
            model.adId = JsonUtils.getLong("mAdId", json);
            model.extValue = JsonUtils.getLong("mExtValue", json);
            model.packageName = json.optString("mPackageName");
            model.appName = json.optString("mAppName");
            model.logExtra = json.optString("mLogExtra");
            model.fileName = json.optString("mFileName");
            model.timestamp = JsonUtils.getLong("mTimeStamp", json);
        } catch (Exception e) {
            v.b(e);
            return null;
        }
        return model;
    }

    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // Null string fields are left out of the output, since put with null removes the key.
            // toJson never throws; errors are logged.
            json.put("mDownloadId", downloadId);
            json.put("mAdId", adId);
            json.put("mExtValue", extValue);
            json.put("mPackageName", packageName);
            json.put("mAppName", appName);
            json.put("mLogExtra", logExtra);
            json.put("mFileName", fileName);
            json.put("mTimeStamp", timestamp);
        } catch (JSONException e) {
            v.b(e);
        }
        return json;
    }

}
