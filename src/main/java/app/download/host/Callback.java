package app.download.host;

/**
 * The host's callback for one download, held by its handler.
 */
public interface Callback {
}
