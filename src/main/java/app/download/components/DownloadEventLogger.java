/*
 * A downloader listener that writes one AdLogger line with l() and am() when nr is called. When b
 * is called, it writes one error entry with the error and false.
 */
package app.download.components;

import com.ss.android.socialbase.downloader.l.qp;

import app.download.log.AdLogger;

/**
 * Listens to every download and logs how each one ends.
 */
public final class DownloadEventLogger extends com.ss.android.socialbase.downloader.yo.b {
    @Override
    public void nr(qp info) {
        AdLogger.log("download finished: " + info.l() + " " + info.am());
    }

    @Override
    public void b(qp info, com.ss.android.socialbase.downloader.nr.b error) {
        AdLogger.logError("download failed: " + info.l(), error, false);
    }
}
