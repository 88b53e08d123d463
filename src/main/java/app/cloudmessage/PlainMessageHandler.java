/*
 * Answers cloud commands of type "plain" with the base's check-only handling.
 */
package app.cloudmessage;

public final class PlainMessageHandler extends BaseMessageHandler {
    @Override
    public final String getType() {
        return "plain";
    }
}
