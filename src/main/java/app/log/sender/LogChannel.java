/*
 * A channel is keyed by its name. enqueue turns a log into a UTF-8 LogItem on LogManager's
 * in-memory queue, records this channel in pendingMap so the send thread can find it, and wakes
 * the sender through its lock. The base send returns false, so a plain LogChannel's logs never
 * count as sent. getConfigSource returns cacheConfig and takes it again from configProvider once
 * it has been cleared.
 */
package app.log.sender;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * One named stream of logs into the shared send queue. The send thread reads its config and
 * listener, and calls send for each stored log of this channel.
 */
public class LogChannel {

    /**
     * Where and how often the channel's logs are sent; read by the send thread on every attempt.
     */
    public interface ConfigProvider {

        List<String> getReportUrls();

        /** A full URL that takes precedence over the report URLs, or null. */
        String getRedirectUrl();

        /** How many times a failed log is tried again before it is dropped. */
        int getFailRepeatCount();

        /** The wait in ms between tries of a failed log, multiplied by its failure count. */
        long getFailRepeatDelay();
    }

    /**
     * Carries the channel's name: the key of its logs in the queue.
     */
    public static class NoopListener {
        public final String channelName;

        public NoopListener() {
            this(null);
        }

        public NoopListener(String channelName) {
            this.channelName = channelName;
        }
    }

    public final Context context;
    public final ConfigProvider configProvider;
    public final NoopListener listener;
    public final String channelName;
    /** When the send thread last let a log of this channel through its delay gate. */
    public volatile long lastSendTime;
    /** The URL that last took a log; tried before the report URLs until it fails. */
    public volatile String lastHost;
    /** The config that the send thread reads; cleared to have it taken again from the provider. */
    public volatile ConfigProvider cacheConfig;

    public LogChannel(Context context, ConfigProvider configProvider, NoopListener listener) {
        this.context = context;
        this.configProvider = configProvider;
        this.listener = listener;
        // A null listener, or one with a null name, puts the channel under "default". Channels
        // that share a name share a key, and the one that enqueued last replaces the others in
        // pendingMap.
        this.channelName = listener != null && listener.channelName != null ? listener.channelName : "default";
    }

    /**
     * Sends one stored log to url; true when the server took it. Channels that can send override
     * this.
     */
    public boolean send(String url, byte[] data) {
        return false;
    }

    /**
     * Queues the log for the send thread, which stores it and sends it in turn. The shared
     * LogManager, with its thread, is made on the first call.
     */
    public boolean enqueue(String log) {
        if (log == null) {
            return false;
        }
        // The second check under LogManager.class means only one LogManager is made when several
        // threads enqueue at once. The first read skips the lock once the manager exists.
        LogManager manager = LogManager.instance;
        if (manager == null) {
            synchronized (LogManager.class) {
                if (LogManager.instance == null) {
                    LogManager.instance = new LogManager(context);
                }
                manager = LogManager.instance;
            }
        }
        manager.pendingMap.put(channelName, this);
        // The queue is locked while adding because the send thread works on the same list.
        synchronized (manager.queue) {
            manager.queue.add(new LogItem(channelName, log.getBytes(StandardCharsets.UTF_8)));
        }
        // notifyAll must be called while holding that lock's monitor, or it throws
        // IllegalMonitorStateException. It wakes a sender that waits on the lock for new logs.
        synchronized (manager.sender.lock) {
            manager.sender.lock.notifyAll();
        }
        return true;
    }

    public Object getConfigSource() {
        ConfigProvider config = cacheConfig;
        if (config == null) {
            config = configProvider;
            cacheConfig = config;
        }
        return config;
    }

    public Object getListener() {
        return listener;
    }
}
