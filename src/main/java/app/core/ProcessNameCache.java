/*
 * Holds the process name in a shared field and offers static checks on id strings plus a JSON key
 * copy.
 */
package app.core;

import android.text.TextUtils;

import app.util.JsonUtils;

import org.json.JSONObject;

/**
 * The current process name, read once and kept, and the checks that the header code runs on ids.
 */
public final class ProcessNameCache {
    public static volatile String processName;

    /**
     * True for a non-empty value other than "unknown", "null" and "0".
     */
    public static boolean hasValue(String value) {
        // "NULL" and "Unknown" fail since case is ignored, but "00" passes because only a lone "0"
        // is excluded.
        return !TextUtils.isEmpty(value) && !"unknown".equalsIgnoreCase(value) && !"null".equalsIgnoreCase(value)
                && !"0".equals(value);
    }

    /**
     * An id of at least 13 characters that is not all zeros (a blank or reset id).
     */
    public static boolean isValidId(String id) {
        if (id == null || id.length() < 13) {
            return false;
        }
        for (int i = 0; i < id.length(); i++) {
            char c = id.charAt(i);
            // Dashes count like zeros, so "000000-0000000" (14 characters) is rejected.
            if (c != '0' && c != '-') {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies every key of src into dst, replacing dst's value under the same key. A null src copies
     * nothing.
     */
    public static void copyJson(JSONObject dst, JSONObject src) {
        // The helper takes the source first, the reverse of this method's order.
        JsonUtils.copyFields(src, dst);
    }
}
