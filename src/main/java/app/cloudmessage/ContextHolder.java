/*
 * A shared static slot holding the application context across threads.
 */
package app.cloudmessage;

import android.content.Context;

/**
 * The application context, set by CloudMessageManager.init.
 */
public final class ContextHolder {
    public static volatile Context context;
}
