/*
 * Passes each activity lifecycle callback into one shared ActivityTracker. Each callback stores
 * the activity's class name and a wall-clock time in that event's fields, then adds a record
 * through ActivityTracker.recordEvent. Start and stop keep a running count that decides when the
 * app becomes visible or goes to the background. Resume uses that visibility and the static flags
 * set by create and stop to pick a launchType: 1 on the first visible resume, and 4 or 3 when the
 * activity that last paused resumes again. Create and destroy keep the parallel name and time
 * lists in step.
 */
package app.crash.dispatch;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

/**
 * <p>
 * Activity life callback
 */
public final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

    /**
     * The tracker every callback writes into. The launch flags it touches are static, so they are
     * shared by every tracker instance.
     */
    public final ActivityTracker tracker;

    public ActivityLifecycleListener(ActivityTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        ActivityTracker tracker = this.tracker;
        String name = activity.getClass().getName();
        tracker.createdActivity = name;
        tracker.createdTime = System.currentTimeMillis();
        // A non-null bundle means the activity is being restored from saved state. The flag is
        // static, so the most recently created activity sets it.
        ActivityTracker.hasSavedState = bundle != null;
        ActivityTracker.inForeground = true;
        // Names and times are appended together so that index i of both lists describes the same
        // activity; onActivityDestroyed and getCreatedActivitiesJson depend on this.
        tracker.createdActivityNames.add(tracker.createdActivity);
        tracker.createdActivityTimes.add(tracker.createdTime);
        ActivityTracker.recordEvent(tracker, tracker.createdActivity, tracker.createdTime, "onCreate");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        ActivityTracker tracker = this.tracker;
        String name = activity.getClass().getName();
        tracker.startedActivity = name;
        tracker.startTime = System.currentTimeMillis();
        // Counts activities between start and stop, so a change of screen inside the app never
        // reaches zero.
        tracker.resumedCount++;
        ActivityTracker.recordEvent(tracker, tracker.startedActivity, tracker.startTime, "onStart");
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        ActivityTracker tracker = this.tracker;
        String name = activity.getClass().getName();
        tracker.resumedActivity = name;
        tracker.resumedTime = System.currentTimeMillis();
        // The first resume after the count reaches zero makes the app visible again.
        if (!tracker.isVisible) {
            tracker.isVisible = true;
            // firstLaunch is true only until the process's first visible resume, which records
            // launchType 1. At that point pausedActivity is still null, so the equals check below
            // cannot override it.
            if (ActivityTracker.firstLaunch) {
                ActivityTracker.firstLaunch = false;
                ActivityTracker.launchType = 1;
                ActivityTracker.launchTime = tracker.resumedTime;
            }

            // Trace: A pauses, A stops, and the count reaches zero, so inForeground becomes false;
            // when A resumes, type 3 is set. If A is created again without a bundle before
            // resuming, onActivityCreated sets inForeground back to true, so type 4 is set. If it
            // was created with a bundle, neither branch applies.
            if (tracker.resumedActivity.equals(tracker.pausedActivity)) {
                if (ActivityTracker.inForeground && !ActivityTracker.hasSavedState) {
                    ActivityTracker.launchType = 4;
                    ActivityTracker.launchTime = tracker.resumedTime;
                } else if (!ActivityTracker.inForeground) {
                    ActivityTracker.launchType = 3;
                    ActivityTracker.launchTime = tracker.resumedTime;
                }
            }
        }

        ActivityTracker.recordEvent(tracker, tracker.resumedActivity, tracker.resumedTime, "onResume");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        ActivityTracker tracker = this.tracker;
        String name = activity.getClass().getName();
        tracker.pausedActivity = name;
        tracker.pausedTime = System.currentTimeMillis();
        ActivityTracker.recordEvent(tracker, tracker.pausedActivity, tracker.pausedTime, "onPause");
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        ActivityTracker tracker = this.tracker;
        String name = activity.getClass().getName();
        tracker.stoppedActivity = name;
        tracker.stoppedTime = System.currentTimeMillis();
        // Reaching zero means the last started activity stopped, so the app counts as backgrounded.
        // backgroundTime uses uptimeMillis, unlike the wall-clock event times.
        int count = --tracker.resumedCount;
        if (count == 0) {
            tracker.isVisible = false;
            ActivityTracker.inForeground = false;
            tracker.backgroundTime = SystemClock.uptimeMillis();
        } else if (count < 0) {
            tracker.resumedCount = 0;
            tracker.isVisible = false;
            ActivityTracker.inForeground = false;
            tracker.backgroundTime = SystemClock.uptimeMillis();
        }

        ActivityTracker.recordEvent(tracker, tracker.stoppedActivity, tracker.stoppedTime, "onStop");
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        ActivityTracker tracker = this.tracker;
        String name = activity.getClass().getName();
        // indexOf returns the first entry with this class name. With two live instances of one
        // class, the older entry is removed, and the time at the same index goes with it.
        int index = tracker.createdActivityNames.indexOf(name);
        if (index > -1 && index < tracker.createdActivityNames.size()) {
            tracker.createdActivityNames.remove(index);
            tracker.createdActivityTimes.remove(index);
        }

        // Destroyed entries are only ever appended here and are never removed.
        tracker.destroyedActivityNames.add(name);
        long now = System.currentTimeMillis();
        tracker.destroyedActivityTimes.add(now);
        ActivityTracker.recordEvent(tracker, name, now, "onDestroy");
    }

}
