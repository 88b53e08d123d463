/*
 * Reads the cdid string from the app's main preferences through DeviceIdHolder's shared value
 * provider, adds it under "cdid" when it is non-empty, and returns whether it did.
 */
package app.header;

import app.json.DeviceIdHolder;
import provider.ValueProvider;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class CdidProvider extends HeaderProvider {
    public final AppState config;

    public CdidProvider(AppState appConfig) {
        super(true, false);
        this.config = appConfig;
    }

    @Override
    public final boolean fillHeader(JSONObject jsonObject) throws JSONException {
        SharedPreferences sharedPref = this.config.mainPreferences;
        ValueProvider source = DeviceIdHolder.deviceIdProvider;
        SystemClock.elapsedRealtime();
        String result = "";
        // A null or empty result leaves the header untouched and makes fillHeader return false.
        result = (String) source.get(sharedPref);
        SystemClock.elapsedRealtime();
        if (!TextUtils.isEmpty(result)) {
            jsonObject.put("cdid", result);
            return true;
        }
        return false;
    }
}
