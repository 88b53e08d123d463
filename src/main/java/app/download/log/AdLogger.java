/*
 * Sends the download layer's messages to the Android log under one tag, choosing the level from
 * how serious the caller says the case is: error for cases that should not happen, warning
 * otherwise, and info for plain messages.
 */
package app.download.log;

import android.util.Log;

public final class AdLogger {
    private static final String TAG = "AdLogger";

    /**
     * Logs a message of the download layer; error marks a case that should not happen.
     */
    public static void report(boolean error, String message) {
        if (error) {
            Log.e(TAG, message);
        } else {
            Log.w(TAG, message);
        }
    }

    /**
     * Plain progress messages go out at info level, below the warnings and errors of report and
     * logError.
     */
    public static void log(String message) {
        Log.i(TAG, message);
    }

    /**
     * Logs a caught throwable; error marks a case that should not happen.
     */
    public static void logError(String message, Throwable throwable, boolean error) {
        if (error) {
            Log.e(TAG, message, throwable);
        } else {
            Log.w(TAG, message, throwable);
        }
    }
}
