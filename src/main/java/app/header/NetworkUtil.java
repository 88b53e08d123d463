/*
 * Reads the "oaid" preference on every fillHeader call and hands it to HeaderManager.putIfNotEmpty
 * under the same key. Until something has stored it, the read gives null. fillHeader returns true.
 */
package app.header;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device's OAID, once a lookup has stored it under "oaid"; read again on each load.
 */
public final class NetworkUtil extends HeaderProvider {
    public final Context context;
    public final AppState appState;

    public NetworkUtil(Context context, AppState appState) {
        super(true, true);
        this.context = context;
        this.appState = appState;
    }

    @Override
    public final boolean fillHeader(JSONObject header) throws JSONException {
        HeaderManager.putIfNotEmpty("oaid", appState.mainPreferences.getString("oaid", null), header);
        return true;
    }
}
