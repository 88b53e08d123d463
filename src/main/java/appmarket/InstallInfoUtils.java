/*
 * Forwards to JsonUtils.copyFields, passing extras first and json second; it reads no fields
 * itself.
 */
package appmarket;

import app.util.JsonUtils;

import org.json.JSONObject;

public final class InstallInfoUtils {
    /**
     * Adds the extras' fields to json; null extras add nothing.
     */
    public static void putExtras(JSONObject json, JSONObject extras) {
        JsonUtils.copyFields(extras, json);
    }
}
