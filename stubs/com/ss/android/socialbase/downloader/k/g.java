// Stand-in for the response-header listener of the downloader embedded in the ad SDK
// (com.ss.android.socialbase.downloader.k.g), which no registry here serves: the downloader hands
// it the response headers of a download's first connection.
package com.ss.android.socialbase.downloader.k;

import java.util.Map;

public interface g {
    void b(Map<String, String> headers);
}
