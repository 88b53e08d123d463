package app.download.event;

import android.text.TextUtils;

import app.download.AppGlobals;
import app.download.ad.AdInfo;
import app.download.model.DownloadSnapshot;

import appmarket.AppUtils;

import org.json.JSONObject;

/**
 * Reports the download layer's events. Each becomes one JSON event for the host's event listener
 * (AppGlobals.getEventListener()): its tag, its category when one is given, the ad's id, and the
 * event's own data. An event without a tag is dropped.
 */
public final class DownloadEventReporter {

    public static void sendEvent(String category, String tag, JSONObject data, AdInfo model) {
        JSONObject event = newEvent(category, tag, data, model.id);
        if (event != null) {
            AppUtils.putJson(event, "log_extra", model.logExtra);
            AppGlobals.getEventListener().onEvent(event);
        }
    }

    /**
     * The snapshot's task, when it has one, adds its event extras.
     */
    public static void sendEvent(String category, String tag, JSONObject data, DownloadSnapshot snapshot) {
        JSONObject event = newEvent(category, tag, data, snapshot.downloadId);
        if (event != null) {
            if (snapshot.task != null) {
                AppUtils.putJson(event, "extra", snapshot.task.getEventExtras());
            }
            AppGlobals.getEventListener().onEvent(event);
        }
    }

    /**
     * An event that the downloader raised for a task, reported as it came, without a category.
     */
    public static void sendTaskEvent(String tag, JSONObject data, AdInfo model) {
        sendEvent(null, tag, data, model);
    }

    private static JSONObject newEvent(String category, String tag, JSONObject data, long id) {
        if (TextUtils.isEmpty(tag)) {
            return null;
        }
        JSONObject event = new JSONObject();
        AppUtils.putJson(event, "tag", tag);
        AppUtils.putJson(event, "category", category);
        AppUtils.putJson(event, "id", id);
        AppUtils.putJson(event, "data", data);
        return event;
    }
}
