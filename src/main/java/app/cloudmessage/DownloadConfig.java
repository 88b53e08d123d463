/*
 * Answers cloud commands of type "download" with the base's check-only handling.
 */
package app.cloudmessage;

public final class DownloadConfig extends BaseMessageHandler {
    @Override
    public final String getType() {
        return "download";
    }
}
