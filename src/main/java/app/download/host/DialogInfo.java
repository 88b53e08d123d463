package app.download.host;

/**
 * The host's dialog settings for one download, held by its handler.
 */
public interface DialogInfo {
}
