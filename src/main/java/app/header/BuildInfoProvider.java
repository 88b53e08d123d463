/*
 * Writes the device's identity from android.os.Build into the header, skipping empty values, and
 * always reports success.
 */
package app.header;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device's make and model, its first ABI and its ROM build.
 */
public final class BuildInfoProvider extends HeaderProvider {

    public BuildInfoProvider() {
        super(true, false);
    }

    @Override
    public final boolean fillHeader(JSONObject header) throws JSONException {
        HeaderManager.putIfNotEmpty("device_model", Build.MODEL, header);
        HeaderManager.putIfNotEmpty("device_brand", Build.BRAND, header);
        HeaderManager.putIfNotEmpty("device_manufacturer", Build.MANUFACTURER, header);
        // SUPPORTED_ABIS lists ABIs in order of preference, so the first is the one the device
        // favours; the length check keeps an empty array from throwing.
        if (Build.SUPPORTED_ABIS.length > 0) {
            header.put("cpu_abi", Build.SUPPORTED_ABIS[0]);
        }
        HeaderManager.putIfNotEmpty("rom_version", Build.DISPLAY, header);
        return true;
    }
}
