/*
 * Holds one cloud command's type and content, and reads it from its JSON text.
 */
package app.cloudmessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One cloud command: its type and its content, a JSON object as text.
 */
public final class CloudMessage {
    public final String type;
    public final String content;

    public CloudMessage(String type, String content) {
        this.type = type;
        this.content = content;
    }

    /**
     * Reads a command of the form {"type": ..., "content": ...}; content may be an object or its text.
     */
    public static CloudMessage parse(String command) throws JSONException {
        JSONObject json = new JSONObject(command);
        // A missing type throws; missing content becomes an empty string, which every handler's
        // JSON check then rejects.
        return new CloudMessage(json.getString("type"), json.optString("content"));
    }
}
