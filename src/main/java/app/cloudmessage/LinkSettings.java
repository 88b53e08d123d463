/*
 * Answers cloud commands of type "link" with the base's check-only handling.
 */
package app.cloudmessage;

public final class LinkSettings extends BaseMessageHandler {
    @Override
    public final String getType() {
        return "link";
    }
}
