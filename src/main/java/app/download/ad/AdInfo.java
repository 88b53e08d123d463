package app.download.ad;

import app.util.JsonUtils;

import com.bytedance.sdk.component.utils.v;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One ad's download model, kept by the model store and saved as JSON. id is the ad (model) id that
 * the store keys it by; downloadId is the downloader's id of its download.
 */
public final class AdInfo {
    public long id;
    public int downloadId;
    public String logExtra;
    public String appName;

    public long getModelId() {
        return id;
    }

    /**
     * Returns null for null input or when an id is missing. Missing strings read as empty strings.
     */
    public static AdInfo fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        AdInfo model = new AdInfo();
        try {
            model.id = JsonUtils.getLong("mAdId", json);
            model.downloadId = (int) JsonUtils.getLong("mDownloadId", json);
            model.logExtra = json.optString("mLogExtra");
            model.appName = json.optString("mAppName");
        } catch (Exception e) {
            v.b(e);
            return null;
        }
        return model;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("mAdId", id);
            json.put("mDownloadId", downloadId);
            json.put("mLogExtra", logExtra);
            json.put("mAppName", appName);
        } catch (JSONException e) {
            v.b(e);
        }
        return json;
    }
}
