/*
 * Answers cloud commands of type "late" with the base's check-only handling.
 */
package app.cloudmessage;

public final class LateMessageHandler extends BaseMessageHandler {
    @Override
    public final String getType() {
        return "late";
    }
}
