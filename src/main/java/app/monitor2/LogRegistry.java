/*
 * Process-wide, thread-safe string-keyed lookups; LogUploader finds its sender by appId.
 */
package app.monitor2;

import java.util.concurrent.ConcurrentHashMap;

public final class LogRegistry {

    public static final ConcurrentHashMap<String, LogSender> senders = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, LogWriter> writers = new ConcurrentHashMap<>();
}
