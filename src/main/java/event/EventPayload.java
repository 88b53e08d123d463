/*
 * Wraps a JSONObject that collectors fill key by key.
 */
package event;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A lightweight crash report's body.
 */
public final class EventPayload {

    public final JSONObject json = new JSONObject();

    public void put(String key, Object value) {
        try {
            // wrap converts collections, arrays and maps, and returns null for values it cannot
            // wrap, which removes the key. A JSONException, as for a NaN, drops the key silently.
            json.put(key, JSONObject.wrap(value));
        } catch (JSONException ignored) {
        }
    }
}
