/*
 * Answers cloud commands of type "general" with the base's check-only handling.
 */
package app.cloudmessage;

public final class GeneralMessageHandler extends BaseMessageHandler {
    @Override
    public final String getType() {
        return "general";
    }
}
