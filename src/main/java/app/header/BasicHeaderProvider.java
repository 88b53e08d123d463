/*
 * Puts the fixed OS name, the release string and the API level into the header, and always reports
 * success.
 */
package app.header;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The operating system: name, release and API level.
 */
public final class BasicHeaderProvider extends HeaderProvider {

    public BasicHeaderProvider() {
        super(true, false);
    }

    @Override
    public final boolean fillHeader(JSONObject header) throws JSONException {
        header.put("os", "Android");
        // os_version is release text such as 13, while os_api is the integer level such as 33.
        header.put("os_version", Build.VERSION.RELEASE);
        header.put("os_api", Build.VERSION.SDK_INT);
        return true;
    }
}
