/*
 * Gives every handler a default that parses the content only to check it is a JSON object and then
 * returns false; most subclasses supply only their type.
 */
package app.cloudmessage;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseMessageHandler implements MessageHandler {

    /**
     * The plain form: the content must be a JSON object, else JSONException; the command is not
     * carried out, so it is reported as not handled.
     */
    @Override
    public boolean handleMessage(CloudMessage message) throws JSONException {
        new JSONObject(message.content);
        return false;
    }
}
