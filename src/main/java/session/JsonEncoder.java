/*
 * Turns a map into a JSONObject, with each key passed through String.valueOf, so a null key
 * becomes "null" and keys that print alike overwrite each other.
 */
package session;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public final class JsonEncoder {

    /** The map as JSON; nested maps and lists become objects and arrays. */
    public static JSONObject encode(Map<?, ?> map) throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            // wrap turns a null value into JSONObject.NULL. A value it cannot wrap comes back as
            // null, and put with null drops that key.
            json.put(String.valueOf(entry.getKey()), JSONObject.wrap(entry.getValue()));
        }
        return json;
    }
}
