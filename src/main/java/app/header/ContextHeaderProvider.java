/*
 * Reads the screen's display metrics from the context's resources, writes the density and
 * resolution to the header, and always reports success.
 */
package app.header;

import android.content.Context;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screen: density dpi, its bucket name and the resolution as height x width in pixels.
 */
public final class ContextHeaderProvider extends HeaderProvider {
    public final Context context;

    public ContextHeaderProvider(Context context) {
        super(true, false);
        this.context = context;
    }

    @Override
    public final boolean fillHeader(JSONObject header) throws JSONException {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int dpi = metrics.densityDpi;
        header.put("density_dpi", dpi);
        // Each bucket is the highest threshold reached: 420 dpi reaches 320 but not 480, so it is
        // xhdpi, and anything under 240, such as 160, is mdpi.
        header.put("display_density", dpi >= 640 ? "xxxhdpi" : dpi >= 480 ? "xxhdpi" : dpi >= 320 ? "xhdpi" : dpi >= 240 ? "hdpi" : "mdpi");
        // Height comes first, so a portrait screen 1080 wide and 2340 high reads 2340x1080; the
        // metrics follow the current orientation.
        header.put("resolution", metrics.heightPixels + "x" + metrics.widthPixels);
        return true;
    }
}
