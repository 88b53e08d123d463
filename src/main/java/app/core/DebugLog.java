/*
 * Writes debug and error lines to logcat under one tag and holds a flag that callers consult.
 */
package app.core;

import android.util.Log;

/**
 * The header code's log. Every line goes to logcat; debugEnabled only asks callers for the longer
 * form (the whole header, the process name).
 */
public final class DebugLog {
    public static volatile boolean debugEnabled = false;

    public static void log(String message, Throwable throwable) {
        Log.d("AppLog", message, throwable);
    }

    public static void logError(Throwable throwable) {
        // The message is empty, so only the throwable's stack trace appears.
        Log.e("AppLog", "", throwable);
    }
}
