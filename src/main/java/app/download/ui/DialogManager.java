/*
 * Keeps at most one pending timeout per ad, posted to the main thread's handler and recorded in a
 * concurrent map keyed by ad id. It also keeps a soft reference to the dialog's host activity,
 * which the system may clear under memory pressure. scheduleTimeout replaces any pending timeout
 * for the ad, and cancelTimeout drops it. If the 10-second delay runs out first, the timeout
 * removes itself and reports lp_app_dialog_timeout with a snapshot of the ad built at that moment.
 */
package app.download.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.SoftReference;
import java.util.concurrent.ConcurrentHashMap;

import app.download.event.DownloadEventReporter;
import app.download.model.DownloadModelStore;

/**
 * Keeps the compliance dialog's state: the activity that hosts the dialog while a detail or privacy
 * screen is open, and one timeout per ad for a dialog that was allowed to show. A timeout that runs
 * out before it is cancelled is reported as lp_app_dialog_timeout.
 */
public final class DialogManager {
    public static final long TIMEOUT_MS = 10_000L;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ConcurrentHashMap<Long, Runnable> TIMEOUTS = new ConcurrentHashMap<>();

    /** The dialog's host activity, held softly. */
    public SoftReference<Activity> activityRef;

    public static final class InstanceHolder {
        public static final DialogManager instance = new DialogManager();
    }

    /** Starts the ad's timeout again from now. */
    public static void scheduleTimeout(long adId) {
        // Cancelling first means a second schedule restarts the 10 s rather than leaving two
        // reports pending.
        cancelTimeout(adId);
        Runnable timeout = () -> {
            // The timeout removes its own entry before reporting, so a later cancel finds nothing
            // and does nothing.
            TIMEOUTS.remove(adId);
            DownloadEventReporter.sendEvent(null, "lp_app_dialog_timeout", null,
                    DownloadModelStore.InstanceHolder.instance.buildSnapshot(adId));
        };
        TIMEOUTS.put(adId, timeout);
        MAIN.postDelayed(timeout, TIMEOUT_MS);
    }

    public static void cancelTimeout(long adId) {
        Runnable timeout = TIMEOUTS.remove(adId);
        if (timeout != null) {
            MAIN.removeCallbacks(timeout);
        }
    }
}
