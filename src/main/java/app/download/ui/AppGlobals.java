/*
 * Parses the market compliance reply into its numeric code and its download url.
 */
package app.download.ui;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The market compliance reply: {"code": 0, "download_url": "..."}; code 0 is success.
 */
public final class AppGlobals {
    public int code;
    public String downloadUrl;

    /** Reads a reply; a missing code reads as -1. Throws on text that is not JSON. */
    public static AppGlobals parseResponse(String response) throws JSONException {
        JSONObject json = new JSONObject(response);
        AppGlobals reply = new AppGlobals();
        reply.code = json.optInt("code", -1);
        // A missing download_url reads as an empty string, not null, and JSON without a code gives
        // -1, which is never success.
        reply.downloadUrl = json.optString("download_url");
        return reply;
    }
}
