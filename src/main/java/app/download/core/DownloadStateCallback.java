package app.download.core;

import com.ss.android.socialbase.downloader.b.b;

/**
 * The host's state callback, registered with the downloader once per process.
 */
public final class DownloadStateCallback implements b.qp {
}
