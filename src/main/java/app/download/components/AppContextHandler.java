/*
 * Keeps only the application context of the given one, so holding it keeps no activity alive.
 */
package app.download.components;

import android.content.Context;

/**
 * Holds the application context for DownloadContext.
 */
public final class AppContextHandler {
    public final Context context;

    public AppContextHandler(Context context) {
        this.context = context.getApplicationContext();
    }
}
