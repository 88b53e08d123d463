package app.monitor2;

import org.json.JSONObject;

/**
 * Result of one send: status code and an optional JSON body.
 */
public final class LogResponse {

    public int code;
    public JSONObject body;
}
