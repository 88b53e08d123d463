package app.monitor2;

/**
 * LogUploader looks up the sender for its appId on every upload attempt.
 */
public interface LogSender {

    /**
     * Send logs to the server.
     *
     * @param url  the URL to send the logs to.
     * @param body the log data to be sent.
     * @return the response from the server.
     */
    LogResponse sendLog(String url, byte[] body);
}
