/*
 * Static, process-wide state with no locking: callers read and write the fields directly.
 * getReporter creates a logging reporter the first time it finds none.
 */
package app.download.config;

import android.util.Log;

/**
 * Switch, cap and counter for reporting the download layer's own errors. maxReportCount stays -1
 * until the first report sets the default cap.
 */
public final class InnerErrorConfig {
    public static int maxReportCount = -1;
    public static int reportCount = 0;
    public static boolean enabled = true;
    public static Reporter reporter;

    /**
     * The host's reporter; until one is set, a default that logs each error.
     */
    public static Reporter getReporter() {
        // The default is stored in reporter, so later calls return the same one. Assigning
        // reporter later replaces it.
        if (reporter == null) {
            reporter = new Reporter() {
                @Override
                public void reportCustomErr(String message, String type, Throwable throwable) {
                    Log.e("InnerError", type + ": " + message, throwable);
                }
            };
        }
        return reporter;
    }

    public interface Reporter {
        void reportCustomErr(String message, String type, Throwable throwable);
    }
}
