/*
 * A plain mutable holder with public fields and no logic. level, kind and timestamp stay 0 and the
 * references stay null until whoever builds the event sets them.
 */
package app.log;

import java.util.List;

/**
 * One log call as the listeners and appenders receive it.
 */
public final class LogEvent {

    public long timestamp;
    /** The emitting logger's name; EventLogger leaves it unset. */
    public String name;
    public int level;
    /** Which BaseLogger path produced the event, 1 to 5. */
    public int kind;
    public String threadName;
    public Throwable throwable;
    public List<String> tags;
    public String message;
}
