/*
 * Answers cloud commands of type "simple" with the base's check-only handling.
 */
package app.cloudmessage;

public final class SimpleMessageHandler extends BaseMessageHandler {
    @Override
    public final String getType() {
        return "simple";
    }
}
