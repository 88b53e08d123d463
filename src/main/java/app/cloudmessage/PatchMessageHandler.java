package app.cloudmessage;

import org.json.JSONException;
import org.json.JSONObject;

public final class PatchMessageHandler extends BaseMessageHandler {
    @Override
    public final String getType() {
        return "patch";
    }

    @Override
    public final boolean handleMessage(CloudMessage message) throws JSONException {
        // Parsed only so that malformed content raises a JSONException
        new JSONObject(message.content);
        // Always reports the message as unhandled, even when the content is valid JSON.
        return false;
    }

}
