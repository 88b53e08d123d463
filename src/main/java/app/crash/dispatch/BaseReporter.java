/*
 * Builds one crash report through a fixed pipeline. It marks the state started, merges the
 * caller's extra data and lets handleEvent add fields for each step. It then attaches the
 * tracker's activity lists when allowed, passes the result to report and marks the state done.
 * Subclasses extend handleEvent and report; the shared ReportState and ActivityTracker may be
 * null, and each use checks for that.
 */
package app.crash.dispatch;

import android.content.Context;

import com.apm.insight.CrashType;

import org.json.JSONArray;
import org.json.JSONObject;

import json.JsonMerger;

/**
 * Decorates one type of crash report. dispatch runs the steps 0 to 5 in turn (0 first: the
 * reporters make the header there), attaches the activities when the type is attachable, then
 * report.
 */
public abstract class BaseReporter {

    /**
     * Inclusive upper bound, so dispatch runs six steps, 0 through 5.
     */
    public static final int LAST_EVENT = 5;

    protected final CrashType crashType;
    protected final Context context;
    protected final ActivityTracker tracker;
    protected final ReportState state;

    protected BaseReporter(CrashType crashType, Context context, ActivityTracker tracker, ReportState state) {
        this.crashType = crashType;
        this.context = context;
        this.tracker = tracker;
        this.state = state;
    }

    /**
     * extra, when given, is merged into the report's data first; attachAll attaches the activities
     * even for a type that is not attachable.
     */
    public JsonMerger dispatch(JsonMerger merger, JSONObject extra, boolean attachAll) {
        // Called before the try, so a failing step or report still reaches onStop and leaves
        // status 2.
        onStart();
        try {
            JsonMerger.merge(merger.json, extra);
            for (int event = 0; event <= LAST_EVENT; event++) {
                // A step may hand back a different merger, and later steps and report receive that
                // one.
                merger = handleEvent(event, merger);
            }
            // Without a tracker nothing is attached, even when attachAll is true.
            if (tracker != null && (attachAll || isAttachable())) {
                merger.put("alive_activities", tracker.getCreatedActivitiesJson());
                merger.put("finish_activities", tracker.getDestroyedActivitiesJson());
                JSONArray trace = new JSONArray();
                for (ActivityTracker.ActivityRecord record : tracker.activityRecords) {
                    trace.put(record.toString());
                }
                merger.put("activity_trace", trace);
            }
            return report(merger);
        } finally {
            onStop();
        }
    }

    /** Step 0 names the type; step 2 adds the app's state: background, launch type and time. */
    public JsonMerger handleEvent(int event, JsonMerger merger) {
        if (event == 0) {
            merger.put("crash_type", crashType.getName());
        } else if (event == 2 && tracker != null) {
            // The flag is the inverse of the tracker's isVisible.
            merger.put("is_background", !tracker.isVisible);
            merger.put("launch_type", ActivityTracker.launchType);
            merger.put("launch_time", ActivityTracker.launchTime);
        }
        return merger;
    }

    public JsonMerger report(JsonMerger merger) {
        // The base returns the merger unchanged.
        return merger;
    }

    public boolean isAttachable() {
        return true;
    }

    public boolean isPersistent() {
        return true;
    }

    /** The state holds when the last report started and whether one is under way (1) or done (2). */
    public void onStart() {
        // With no state the report runs untracked.
        if (state != null) {
            state.timestamp = System.currentTimeMillis();
            state.status = 1;
        }
    }

    public void onStop() {
        if (state != null) {
            state.status = 2;
        }
    }
}
