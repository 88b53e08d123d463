/*
 * Adds sim_region from TelephonyManager.getSimCountryIso, the SIM's ISO country code such as "us".
 * When getSystemService gives no telephony service, nothing is added, and fillHeader returns true
 * either way.
 */
package app.header;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The country of the SIM card, when there is one.
 */
public final class TrailingHeaderProvider extends HeaderProvider {
    public final Context context;

    public TrailingHeaderProvider(Context context) {
        super(true, false);
        this.context = context;
    }

    @Override
    public final boolean fillHeader(JSONObject header) throws JSONException {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            HeaderManager.putIfNotEmpty("sim_region", manager.getSimCountryIso(), header);
        }
        return true;
    }
}
