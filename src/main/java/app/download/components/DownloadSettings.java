package app.download.components;

/**
 * The download settings part of DownloadContext.
 */
public final class DownloadSettings {
}
