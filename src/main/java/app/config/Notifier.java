package app.config;

/**
 * Shows the download layer's messages to the user.
 */
public interface Notifier {
}
