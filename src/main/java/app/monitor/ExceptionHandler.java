/*
 * A single-method interface, so a lambda can serve as the handler.
 */
package app.monitor;

/**
 * Handles a throwable that the download layer caught, with a message on where it came from.
 */
public interface ExceptionHandler {
    void handle(Throwable e, String message);
}
