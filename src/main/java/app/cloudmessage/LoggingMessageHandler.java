/*
 * Overrides the base handling to forward valid content to a logger that can be attached.
 */
package app.cloudmessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the content of a "logging" command to the attached logger; without one it is not handled.
 */
public final class LoggingMessageHandler extends BaseMessageHandler {
    public volatile CloudLogger logger;

    @Override
    public final String getType() {
        return "logging";
    }

    @Override
    public final boolean handleMessage(CloudMessage message) throws JSONException {
        // The content is checked first, so malformed content throws even with no logger attached.
        new JSONObject(message.content);
        // Read once, so a logger cleared between the check and the call cannot be null here.
        CloudLogger current = logger;
        if (current == null) {
            return false;
        }
        current.log(message.content);
        return true;
    }
}
