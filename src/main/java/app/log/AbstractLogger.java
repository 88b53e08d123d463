/*
 * Builds log events and delivers them to registered appenders. emit returns early when the
 * registry holds no listeners and no named appenders. Otherwise it fills a LogEvent and formats
 * the message, then passes the event to every listener and after that to the appender registered
 * under this logger's name.
 */
package app.log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AbstractLogger implements Logger {

    public static final ConcurrentHashMap loggerCache = new ConcurrentHashMap();
    /**
     * Key for this logger's own appender in emit; a null or empty name skips that lookup.
     */
    public String name;
    public final ArrayList<String> tags;

    public AbstractLogger() {
        tags = new ArrayList<String>();
        tags.add("logger@" + hashCode());
    }

    public static String formatMessage(String format, Object... args) {
        try {
            StringBuilder out = new StringBuilder();
            // With no arguments or no "{}", the format is returned as is, braces included.
            if (args.length == 0 || !format.contains("{}")) {
                out.append(format);
            } else {
                int idx = 0;
                int length = format.length();
                for (int i = 0; i < length; i++) {
                    char c = format.charAt(i);
                    char a = i < length - 1 ? format.charAt(i + 1) : ' ';

                    // Example: "a{}b{}" with args [1] gives "a1b"; the unmatched second
                    // placeholder is dropped, extra args are ignored, and null args print as
                    // nothing.
                    if (c == '{' && a == '}') {
                        if (idx < args.length) {
                            Object obj = args[idx++];
                            out.append(obj != null ? obj.toString() : "");
                        }
                        i++;
                    } else {
                        out.append(c);
                    }
                }
            }
            return out.toString();
        } catch (Throwable ignore) {
            // Any failure, such as a null args array or a throwing toString, falls back to the raw
            // format.
            return format;
        }
    }

    public void emit(int level, int kind, List<String> extraTags, Throwable throwable, String format, Object... args) {
        if (AppenderRegistry.listeners.isEmpty() && AppenderRegistry.appendersByName.isEmpty()) {
            return;
        }
        LogEvent event = new LogEvent();
        event.timestamp = System.currentTimeMillis();
        event.name = name;
        event.level = level;
        event.kind = kind;
        event.threadName = Thread.currentThread().getName();
        event.throwable = throwable;
        // Without extra tags the event shares this logger's tag list; with them it gets a new
        // list, with this logger's own tags first.
        ArrayList<String> tags = this.tags;
        if (extraTags != null && extraTags.size() > 0) {
            ArrayList<String> merged = new ArrayList<String>();
            merged.addAll(tags);
            merged.addAll(extraTags);
            tags = merged;
        }
        event.tags = tags;
        event.message = formatMessage(format, args);

        AppenderRegistry.dispatch(event);
        String logName = name;
        Appender appender = logName != null && logName.length() > 0 ? (Appender) AppenderRegistry.appendersByName.get(logName) : null;
        if (appender != null) {
            appender.append(event);
        }
    }

}
