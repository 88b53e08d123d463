/*
 * Writes each download event to the Android info log under one tag; a null event is logged as the
 * text null.
 */
package app.defaults;

import android.util.Log;

import app.config.DownloadEventListener;

import org.json.JSONObject;

/**
 * Logs each event, for when the host sets no listener.
 */
public final class DefaultEventListener implements DownloadEventListener {
    @Override
    public void onEvent(JSONObject event) {
        Log.i("DownloadEvent", String.valueOf(event));
    }
}
