/*
 * Holds the global appenders: an unnamed listener set that sees every event, and a map of
 * appenders looked up by logger name.
 */
package app.log;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public final class AppenderRegistry {

    public static final CopyOnWriteArraySet<Appender> listeners = new CopyOnWriteArraySet<Appender>();
    public static final ConcurrentHashMap appendersByName = new ConcurrentHashMap();

    public static void dispatch(LogEvent event) {
        CopyOnWriteArraySet<Appender> current = listeners;
        if (current.isEmpty()) {
            return;
        }
        // An appender that throws stops delivery to the rest.
        for (Appender appender : current) {
            appender.append(event);
        }
    }

    public static void register(String name, Appender appender) {
        appendersByName.put(name, appender);
    }
}
