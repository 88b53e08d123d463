/*
 * Answers cloud commands of type "aux" with the base's check-only handling.
 */
package app.cloudmessage;

public final class AuxMessageHandler extends BaseMessageHandler {
    @Override
    public final String getType() {
        return "aux";
    }
}
