package json;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * A crash report's payload: its JSON data.
 */
public class JsonMerger {
    public JSONObject json = new JSONObject();

    /**
     * Merges src into dst: where both hold an object under a key, the objects are merged in turn;
     * any other value of src replaces dst's.
     */
    public static void merge(JSONObject dst, JSONObject src) {
        if (dst == null || src == null) {
            return;
        }
        Iterator<String> keys = src.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = src.opt(key);
            Object existing = dst.opt(key);
            try {
                if (value instanceof JSONObject && existing instanceof JSONObject) {
                    merge((JSONObject) existing, (JSONObject) value);
                } else {
                    dst.put(key, value);
                }
            } catch (JSONException e) {
            }
        }
    }
}
