/*
 * Answers cloud commands of type "process" with the base's check-only handling.
 */
package app.cloudmessage;

public final class ProcessUtils extends BaseMessageHandler {
    @Override
    public final String getType() {
        return "process";
    }
}
