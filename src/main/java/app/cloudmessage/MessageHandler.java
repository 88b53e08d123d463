package app.cloudmessage;

import org.json.JSONException;

/**
 * Carries out the cloud commands of one type.
 */
public interface MessageHandler {

    /**
     * The command type this handler answers to.
     */
    String getType();

    /**
     * True when the command was carried out; malformed content throws JSONException.
     */
    boolean handleMessage(CloudMessage message) throws JSONException;
}
