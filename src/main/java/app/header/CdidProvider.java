package app.header;

import app.device.CdidReader;
import app.device.CdidSource;
import app.device.CdidSourceHolder;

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
        CdidSource source = CdidSourceHolder.source;
        // The timing results are discarded.
        SystemClock.elapsedRealtime();
        String result = "";
        result = (String) CdidReader.reader.readCdid(sharedPref);
        SystemClock.elapsedRealtime();
        // An empty cdid returns false, so this provider runs again on the next load.
        if (!TextUtils.isEmpty(result)) {
            jsonObject.put("cdid", result);
            return true;
        }
        return false;
    }
}
