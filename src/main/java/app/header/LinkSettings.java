/*
 * Reads the four ids from appState.mainPreferences on every fillHeader call, so a later load sees
 * whatever registration has since stored. Each id is handed to HeaderManager.putIfNotEmpty under
 * its own preference key, and the call returns true.
 */
package app.header;

import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ids that device registration stored (device_id, install_id, ssid, bd_did), read again on each
 * load so that new ones show; before registration, device_id is the one the config gives.
 */
public final class LinkSettings extends HeaderProvider {
    public final AppState appState;

    public LinkSettings(AppState appState) {
        super(true, true);
        this.appState = appState;
    }

    @Override
    public final boolean fillHeader(JSONObject header) throws JSONException {
        SharedPreferences prefs = appState.mainPreferences;
        String deviceId = prefs.getString("device_id", null);
        // TextUtils.isEmpty treats "" like null, so a stored empty device_id also falls back:
        // prefs holding "" give appState.deviceId.
        HeaderManager.putIfNotEmpty("device_id", TextUtils.isEmpty(deviceId) ? appState.deviceId : deviceId, header);
        HeaderManager.putIfNotEmpty("install_id", prefs.getString("install_id", null), header);
        HeaderManager.putIfNotEmpty("ssid", prefs.getString("ssid", null), header);
        HeaderManager.putIfNotEmpty("bd_did", prefs.getString("bd_did", null), header);
        return true;
    }
}
