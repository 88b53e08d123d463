/*
 * Holds the activity lifecycle state that ActivityLifecycleListener collects: the latest activity
 * and time for each event, parallel lists of created and destroyed activities, a bounded list of
 * event records, and static launch flags. Building a tracker with a non-null application registers
 * a listener that writes back into it. getInstance keeps one such tracker once the application is
 * known. The JSON getters turn each pair of parallel lists into an array of name/time objects.
 */
package app.crash.dispatch;

import android.app.Application;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.trackinfo.TrackInfoHelper;

/**
 * <p>
 * 用于监听ACT生命周期回调
 */
public final class ActivityTracker {

    /**
     * Cap on activityRecords, set to 50 in the constructor; recordEvent recycles entries once it
     * is reached.
     */
    public final int maxRecords;
    public static volatile ActivityTracker instance = null;

    public static long launchTime = -1L;
    public static boolean hasSavedState = false;
    public static boolean inForeground = false;
    public static boolean firstLaunch = true;
    public static int launchType = 1;
    public static boolean wasSet = false;

    public String startedActivity;
    public String createdActivity;
    public String resumedActivity;
    public String stoppedActivity;
    public long startTime;
    public long createdTime;
    public long resumedTime;
    public long stoppedTime;
    public String pausedActivity;
    public long pausedTime;
    /**
     * Despite the name, this is the number of starts minus stops, clamped at zero by
     * onActivityStopped.
     */
    public int resumedCount;
    /**
     * Parallel to createdActivityTimes by index; entries leave both lists when the activity is
     * destroyed.
     */
    public final ArrayList createdActivityNames = new ArrayList<String>();
    public final ArrayList createdActivityTimes = new ArrayList<Long>();
    /**
     * Parallel to destroyedActivityTimes by index and only grows.
     */
    public final ArrayList destroyedActivityNames = new ArrayList<String>();
    public final ArrayList destroyedActivityTimes = new ArrayList<Long>();
    /**
     * Kept oldest first; recordEvent moves the head to the tail when it reuses an entry.
     */
    public final LinkedList<ActivityRecord> activityRecords = new LinkedList<>();
    public boolean isVisible = false;
    public long backgroundTime = -1L;

    public ActivityTracker(@NonNull Application application) {
        this.maxRecords = 50;
        if (application != null) {
            try {
                // Any Throwable from registering is swallowed, leaving a tracker that receives no
                // lifecycle events.
                application.registerActivityLifecycleCallbacks(new ActivityLifecycleListener(this));
            } catch (Throwable ignored) {
            }
        }

    }

    /**
     * Double-checked locking. The volatile field makes the unlocked first read see a complete
     * object. While the application is not known the tracker made is not kept, so a later call
     * registers the listener.
     */
    public static ActivityTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityTracker.class) {
                if (instance == null) {
                    if (com.apm.insight.OooOO0_2.OooO0O0 == null) {
                        return new ActivityTracker(null);
                    }
                    instance = new ActivityTracker(
                            com.apm.insight.OooOO0_2.OooO0O0
                    );
                }
            }
        }

        return instance;
    }

    public static void recordEvent(ActivityTracker tracker, String activityName, long time, String event) {
        try {
            LinkedList<ActivityRecord> records;
            ActivityRecord record;
            // 达到上限后复用最早的记录
            if ((records = tracker.activityRecords).size() >= tracker.maxRecords) {
                record = records.poll();
                if (record != null) {
                    records.add(record);
                }
            } else {
                record = null;
            }

            // The record is null while under the cap, or if poll returned null; in either case a
            // new record is appended.
            if (record == null) {
                record = new ActivityRecord(activityName, event, time);
                records.add(record);
            }

            // For a new record these lines repeat the constructor values; for a reused record they
            // replace its old event.
            record.eventType = event;
            record.activityName = activityName;
            record.eventTime = time;
        } catch (Throwable ignored) {
        }
    }

    public final JSONArray getCreatedActivitiesJson() {
        JSONArray jsonArray = new JSONArray();
        ArrayList nameList = createdActivityNames;
        if (nameList != null && !nameList.isEmpty()) {
            // Reading stops at the first index that throws, and earlier entries are kept. Example:
            // names [A, B] with times [t1] gives an array holding only A, because get(1) on the
            // times list fails.
            int i = 0;
            while (i < nameList.size()) {
                try {
                    String name = (String) nameList.get(i);
                    jsonArray.put(buildEntryJson(((Long) this.createdActivityTimes.get(i)).longValue(), name));
                    i++;
                } catch (Throwable ignored) {
                    break;
                }
            }
        }
        return jsonArray;
    }

    public final JSONArray getDestroyedActivitiesJson() {
        JSONArray jsonArray = new JSONArray();
        ArrayList nameList = destroyedActivityNames;
        if (nameList != null && !nameList.isEmpty()) {
            int i = 0;
            // Same walk as getCreatedActivitiesJson, over the destroyed lists.
            while (i < nameList.size()) {
                try {
                    String name = (String) nameList.get(i);
                    jsonArray.put(buildEntryJson(((Long) this.destroyedActivityTimes.get(i)).longValue(), name));
                    i++;
                } catch (Throwable ignored) {
                    break;
                }
            }
        }
        return jsonArray;
    }

    /**
     * Returns the object even if a put fails. Any field that was not written is simply absent.
     */
    public static JSONObject buildEntryJson(long time, String name) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", name);
            jsonObject.put("time", time);
        } catch (JSONException ignored) {

        }
        return jsonObject;
    }

    /**
     * 记录Activity日志
     */
    public static final class ActivityRecord {

        public String eventType;
        public long eventTime;
        public String activityName;

        public ActivityRecord(String activityName, String eventType, long eventTime) {
            this.eventType = eventType;
            this.eventTime = eventTime;
            this.activityName = activityName;
        }

        @Override
        public final String toString() {
            // Example: the date formatted by TrackInfoHelper's format, then " : MainActivity
            // onResume".
            return TrackInfoHelper.getDateFormat().format(new Date(this.eventTime)) + " : " + this.activityName + " " + this.eventType;
        }

    }

}
