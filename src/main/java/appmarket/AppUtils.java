package appmarket;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppUtils {

    /**
     * Puts the value under key. A JSONException (a non-finite number, a null key) is swallowed and
     * leaves json as it was.
     */
    public static void putJson(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
        }
    }
}
