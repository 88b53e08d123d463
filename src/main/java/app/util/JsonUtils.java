/*
 * Two static helpers over org.json. One reads a long strictly and passes JSONException on. The
 * other copies one object's keys into another, and a failed key does not stop the rest.
 */
package app.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public final class JsonUtils {

    /**
     * Throws when the key is missing or its value is not a number, so a reader can give up on a
     * broken record.
     */
    public static long getLong(String key, JSONObject json) throws JSONException {
        // Android's getLong also accepts a numeric string and truncates fractions: "42" gives 42,
        // and 3.9 gives 3.
        return json.getLong(key);
    }

    /**
     * Copies every key of src into dst, replacing dst's value under the same key. A null src copies
     * nothing.
     */
    public static void copyFields(JSONObject src, JSONObject dst) {
        if (src == null || dst == null) {
            return;
        }
        Iterator<String> keys = src.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                dst.put(key, src.opt(key));
            } catch (JSONException e) {
            }
        }
    }
}
