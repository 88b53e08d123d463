/*
 * Builds one JSONObject in the constructor from Build constants and the context's display metrics;
 * the public field then holds that fixed snapshot.
 */
package collector;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device's info, collected once when the crash module starts with device info asked for.
 */
public final class DeviceInfoCollector {

    public final JSONObject info = new JSONObject();

    public DeviceInfoCollector(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // If a put throws, the keys already added stay and the remaining ones are skipped.
        try {
            info.put("device_model", Build.MODEL);
            info.put("device_brand", Build.BRAND);
            info.put("device_manufacturer", Build.MANUFACTURER);
            info.put("os_api", Build.VERSION.SDK_INT);
            // Display metrics follow the current orientation, so width and height can swap; 1080
            // by 2400 gives "1080x2400".
            info.put("resolution", metrics.widthPixels + "x" + metrics.heightPixels);
            info.put("density_dpi", metrics.densityDpi);
        } catch (JSONException ignored) {
        }
    }
}
