/*
 * Answers cloud commands of type "head" with the base's check-only handling.
 */
package app.cloudmessage;

public final class HeadMessageHandler extends BaseMessageHandler {
    @Override
    public final String getType() {
        return "head";
    }
}
