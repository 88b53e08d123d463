/*
 * Holds two static, process-wide lists: pending log events and pending string keys.
 */
package app.header;

import app.log.LogEvent;

import java.util.LinkedList;

public final class LogQueues {
    public static final LinkedList<LogEvent> pendingEvents = new LinkedList<>();
    public static final LinkedList<String> pendingKeys = new LinkedList<>();
}
