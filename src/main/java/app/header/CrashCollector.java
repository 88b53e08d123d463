/*
 * Stamps every header with the collecting library's fixed name, version string and numeric version
 * code, and always reports success.
 */
package app.header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The collecting SDK's own name and version, which the server reads to parse the rest.
 */
public final class CrashCollector extends HeaderProvider {
    public static final String SDK_VERSION = "1.4.5";
    public static final int SDK_VERSION_CODE = 1040500;

    public CrashCollector() {
        super(true, false);
    }

    @Override
    public final boolean fillHeader(JSONObject header) throws JSONException {
        header.put("sdk_lib", "Android");
        header.put("sdk_version", SDK_VERSION);
        header.put("sdk_version_code", SDK_VERSION_CODE);
        return true;
    }
}
