/*
 * Builds a report header as a JSONObject. create fills app and device facts, addParams adds a
 * params map such as the one from InitParams.getParams, and setSession adds the session id and
 * start. Every put overwrites, so whichever call runs last wins for a shared key such as package
 * or os_version.
 */
package event;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import crash.info.SessionInfo;

/**
 * The header of a lightweight crash report: the app and the system, the params added, the session.
 */
public final class HeaderBuilder {

    public final JSONObject jsonObject = new JSONObject();

    public static HeaderBuilder create(Context context) {
        HeaderBuilder builder = new HeaderBuilder();
        builder.put("package", context.getPackageName());
        builder.put("os", "Android");
        builder.put("os_version", Build.VERSION.RELEASE);
        builder.put("os_api", Build.VERSION.SDK_INT);
        builder.put("device_model", Build.MODEL);
        builder.put("device_brand", Build.BRAND);
        return builder;
    }

    public void addParams(Map<String, Object> params) {
        // A null map adds nothing.
        if (params == null) {
            return;
        }
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Each value is wrapped first; a value wrap cannot convert becomes null, which removes
            // that key.
            put(entry.getKey(), JSONObject.wrap(entry.getValue()));
        }
    }

    public void setSession(SessionInfo session) {
        put("session_id", session.sessionId);
        put("session_start", session.startTime);
    }

    private void put(String key, Object value) {
        try {
            // A JSONException, such as from a non-finite number, drops only that key.
            jsonObject.put(key, value);
        } catch (JSONException ignored) {
        }
    }
}
