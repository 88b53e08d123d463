package app.callback;

/**
 * The host's callback for the download layer.
 */
public interface DownloadCallback {
}
