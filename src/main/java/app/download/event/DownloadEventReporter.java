/*
 * Turns the download layer's reports into JSON events carrying tag, category, id and data, and
 * hands each to the host's event listener on the caller's thread. Every path builds its event
 * through newEvent. The public methods differ in where the id comes from (an AdDownloadInfo, a
 * DownloadSnapshot or a task) and in the extras they add. reportEvent, reportStatus and
 * reportCompletion get their snapshot from the model store by ad id.
 */
package app.download.event;

import android.text.TextUtils;

import app.adtask.AdDownloadTask;
import app.download.AppGlobals;
import app.download.api.DownloadInfo;
import app.download.api.DownloadStatus;
import app.download.api.DownloadTask;
import app.download.model.AdDownloadInfo;
import app.download.model.DownloadModelStore;
import app.download.model.DownloadSnapshot;
import app.download.report.ClickEventManager;
import app.download.util.TaskJsonHelper;

import appmarket.AppUtils;

import com.ss.android.socialbase.downloader.l.qp;

import org.json.JSONObject;

/**
 * Reports the download layer's events. Each becomes one JSON event for the host's event listener
 * (AppGlobals.getEventListener()): its tag, its category when one is given, the ad's id, and the
 * event's own data. An event without a tag is dropped.
 */
public final class DownloadEventReporter {

    public static void sendEvent(String category, String tag, JSONObject data, AdDownloadInfo model) {
        // The event's id is the model's adId, and log_extra is added beside the shared fields.
        JSONObject event = newEvent(category, tag, data, model.adId);
        if (event != null) {
            AppUtils.putJson(event, "log_extra", model.logExtra);
            AppGlobals.getEventListener().onEvent(event);
        }
    }

    /**
     * The snapshot's task, when it has one, adds its event extras and the tag of the button that
     * the user last clicked.
     */
    public static void sendEvent(String category, String tag, JSONObject data, DownloadSnapshot snapshot) {
        // Here the event's id is the snapshot's downloadId, even when the snapshot was built from
        // an ad id.
        JSONObject event = newEvent(category, tag, data, snapshot.downloadId);
        if (event != null) {
            if (snapshot.task != null) {
                AppUtils.putJson(event, "extra", snapshot.task.getEventExtras());
            }
            // instanceof is false for null, so a snapshot without a task adds neither extra.
            if (snapshot.task instanceof AdDownloadTask) {
                AppUtils.putJson(event, "click_tag", ((AdDownloadTask) snapshot.task).clickTag);
            }
            AppGlobals.getEventListener().onEvent(event);
        }
    }

    /**
     * An event that the downloader raised for a task, reported as it came, without a category.
     */
    public static void sendTaskEvent(String tag, JSONObject data, AdDownloadInfo model) {
        sendEvent(null, tag, data, model);
    }

    public static void sendTaskEvent(String tag, JSONObject data, DownloadSnapshot snapshot) {
        sendEvent(null, tag, data, snapshot);
    }

    /**
     * An ad's numbered event (2 is its click), under the ad's id. A click is recorded with the
     * task's log extra, for ClickEventManager.hasReported.
     */
    public static void reportEvent(long adId, int type) {
        DownloadSnapshot snapshot = DownloadModelStore.InstanceHolder.instance.buildSnapshot(adId);
        JSONObject data = new JSONObject();
        AppUtils.putJson(data, "event_type", type);
        // The event is sent before the click is marked. Type 2, for example, sends data
        // {"event_type":2} under tag ad_event and then calls markReported.
        sendEvent(null, "ad_event", data, snapshot);
        if (type == 2) {
            // A snapshot without a task records null as the log extra.
            ClickEventManager.getInstance().markReported(adId, snapshot.task != null ? snapshot.task.o() : null);
        }
    }

    /**
     * A status of an ad's download (1 not started, 3 active, 4 paused, 5 finished), with the
     * download's id, status and bytes when the info is given.
     */
    public static void reportStatus(long adId, int status, qp info) {
        JSONObject data = new JSONObject();
        AppUtils.putJson(data, "status", status);
        if (info != null) {
            // TaskJsonHelper adds the download's fields to the same data object, beside status.
            TaskJsonHelper.putTaskInfo(info, data);
        }
        sendEvent(null, "download_status", data, DownloadModelStore.InstanceHolder.instance.buildSnapshot(adId));
    }

    /**
     * The result of an action handed to another app (reason 2 the market, 1 a deep link).
     */
    public static void reportCompletion(long adId, boolean success, int reason) {
        JSONObject data = new JSONObject();
        AppUtils.putJson(data, "success", success);
        AppUtils.putJson(data, "reason", reason);
        // Example: a failed market hand-off sends data {"success":false,"reason":2} under tag
        // download_action_result.
        sendEvent(null, "download_action_result", data, DownloadModelStore.InstanceHolder.instance.buildSnapshot(adId));
    }

    /**
     * An event of a landing-page download, under the task's id, with the task's event extras and
     * the app's name.
     */
    public static void reportLanding(String tag, DownloadTask task, DownloadInfo info, DownloadStatus status) {
        JSONObject data = new JSONObject();
        AppUtils.putJson(data, "app_name", task.getTaskName());
        // The id here comes from the task itself; no snapshot or model from the store is used.
        JSONObject event = newEvent(null, tag, data, task.getId());
        if (event != null) {
            AppUtils.putJson(event, "extra", task.getEventExtras());
            AppGlobals.getEventListener().onEvent(event);
        }
    }

    private static JSONObject newEvent(String category, String tag, JSONObject data, long id) {
        // TextUtils.isEmpty treats null and "" alike, so either tag makes every caller send
        // nothing.
        if (TextUtils.isEmpty(tag)) {
            return null;
        }
        JSONObject event = new JSONObject();
        AppUtils.putJson(event, "tag", tag);
        AppUtils.putJson(event, "category", category);
        AppUtils.putJson(event, "id", id);
        // The caller's data is nested under the single key data, not merged into the top level.
        AppUtils.putJson(event, "data", data);
        return event;
    }
}
