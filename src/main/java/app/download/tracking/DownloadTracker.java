/*
 * Holds a shared tracker in a volatile field that nothing here assigns.
 */
package app.download.tracking;

/**
 * The one tracker of the process, shared by every DownloadManager.
 */
public final class DownloadTracker {
    public static volatile DownloadTracker instance;
}
