/*
 * Lets a request made before a download report how it ended without one.
 */
package app.download.notify;

/**
 * The outcome of a request made before a download, such as the storage permission: an error with
 * its reason, or a cancel.
 */
public interface DownloadCallback {
    void onError(String reason);

    void onCancel();
}
