/*
 * Static helpers write the crash SDK's lines under the tag npth: messages at debug level, and a
 * fixed warning when init fails.
 */
package logging;

import android.util.Log;

/**
 * The crash SDK's log.
 */
public final class DownloadInfo {

    private static final String TAG = "npth";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void onInitFailed() {
        Log.w(TAG, "crash monitor init failed");
    }
}
