/*
 * id stays 0 until the item is read back from storage, where it takes the row id. retryCount and
 * lastTryTime are filled from the same row.
 */
package app.log.sender;

/**
 * One queued log: the channel it belongs to, its bytes, and how often sending it has failed.
 */
public final class LogItem {

    public long id;
    public String channel;
    public byte[] data;
    public int retryCount;
    public long lastTryTime;

    public LogItem(String channel, byte[] data) {
        this.channel = channel;
        this.data = data;
    }
}
