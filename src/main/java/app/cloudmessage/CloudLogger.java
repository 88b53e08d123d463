/*
 * A sink that the logging handler passes each command's content to.
 */
package app.cloudmessage;

/**
 * Receives the content of the logging commands.
 */
public interface CloudLogger {
    void log(String message);
}
