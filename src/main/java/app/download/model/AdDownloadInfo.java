package app.download.model;

import app.util.JsonUtils;

import com.bytedance.sdk.component.utils.v;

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
