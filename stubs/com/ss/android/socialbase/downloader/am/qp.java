// Stand-in for the event monitor interface of the downloader embedded in the ad SDK
// (com.ss.android.socialbase.downloader.am.qp), which no registry here serves: the host gets the
// downloader's events for one download id, with their tag and data.
package com.ss.android.socialbase.downloader.am;

import org.json.JSONObject;

public interface qp {
    void b(int downloadId, String eventTag, JSONObject json);

    void iz(int downloadId, String eventTag, JSONObject json);
}
