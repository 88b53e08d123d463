/*
 * Answers cloud commands of type "direct" with the base's check-only handling.
 */
package app.cloudmessage;

public final class DirectMessageHandler extends BaseMessageHandler {
    @Override
    public final String getType() {
        return "direct";
    }
}
