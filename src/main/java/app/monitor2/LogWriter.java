package app.monitor2;

/**
 * LogUploader implements this by handing the text to its LogChannel.
 */
public interface LogWriter {

    /**
     * Enqueue a log entry for processing.
     *
     * @param log the text representing the log entry.
     * @return {@code true} if the log entry is successfully added to the queue, {@code false} otherwise.
     */
    boolean enqueue(String log);
}
