/*
 * Receives each log event that the registry or a logger delivers to it.
 */
package app.log;

public interface Appender {

    void append(LogEvent event);
}
