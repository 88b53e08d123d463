/*
 * Logger returned by BaseLogger.getLogger, whose emit builds the event as AbstractLogger does but
 * sets no logger name on it.
 */
package app.log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Delivers each event to the listeners and to every named appender,
 * not only to the one registered under this logger's name.
 */
public final class EventLogger extends BaseLogger {
    public EventLogger() {
        super();
    }

    /**
     * Fully replaces the inherited emit; the early return still skips formatting when nothing is
     * registered.
     */
    @Override
    public final void emit(int level, int kind, List<String> extraTags, Throwable throwable, String format, Object... args) {
        if (AppenderRegistry.listeners.isEmpty() && AppenderRegistry.appendersByName.isEmpty()) {
            return;
        }
        LogEvent event = new LogEvent();
        event.timestamp = System.currentTimeMillis();
        event.level = level;
        event.kind = kind;
        event.threadName = Thread.currentThread().getName();
        event.throwable = throwable;
        ArrayList<String> tags = this.tags;
        if (extraTags != null && extraTags.size() > 0) {
            ArrayList<String> merged = new ArrayList<String>();
            merged.addAll(tags);
            merged.addAll(extraTags);
            tags = merged;
        }
        event.tags = tags;
        event.message = formatMessage(format, args);

        // Listeners are served before named appenders, as in the inherited version.
        AppenderRegistry.dispatch(event);
        ConcurrentHashMap<String, Appender> namedAppenders = AppenderRegistry.appendersByName;
        // An appender registered under several names, or also added as a listener, gets the event
        // once per entry.
        for (Appender appender : namedAppenders.values()) {
            appender.append(event);
        }
    }
}
