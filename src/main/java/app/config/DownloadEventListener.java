/*
 * A one-method sink for the download layer's event objects.
 */
package app.config;

import org.json.JSONObject;

/**
 * Receives each event that the download layer reports.
 */
public interface DownloadEventListener {
    void onEvent(JSONObject event);
}
