package app.download.runtime;

/**
 * The runtime part of DownloadContext.
 */
public final class RuntimeHandler {
}
