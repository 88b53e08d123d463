// Stand-in for the download error of the downloader embedded in the ad SDK
// (com.ss.android.socialbase.downloader.nr.b), which no registry here serves: why a download failed.
package com.ss.android.socialbase.downloader.nr;

public class b extends Exception {
    public b(String message, Throwable cause) {
        super(message, cause);
    }
}
