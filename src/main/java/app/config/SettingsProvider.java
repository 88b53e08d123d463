/*
 * Supplies the host's download settings as one JSON object.
 */
package app.config;

import org.json.JSONObject;

/**
 * The host's download settings.
 */
public interface SettingsProvider {
    JSONObject getSettings();
}
