/*
 * Finishes an activity at most once; the isFinishing check keeps a second call from calling finish
 * again.
 */
package util;

import android.app.Activity;

public final class ActivityHelper {
    /**
     * Closes a compliance screen that the user is done with; null or an activity already finishing
     * is left alone.
     */
    public static void markActivity(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
