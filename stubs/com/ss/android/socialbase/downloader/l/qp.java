// Stand-in for the download info of the downloader embedded in the ad SDK
// (com.ss.android.socialbase.downloader.l.qp), which no registry here serves: the state of one
// download, read through the SDK's getters.
package com.ss.android.socialbase.downloader.l;

import java.util.Map;

public class qp {
    public volatile int id;
    public volatile int status;
    public volatile long curBytes;
    public volatile long totalBytes;
    public volatile String name;
    /** The JSON text that the download was started with. */
    public volatile String extra;
    public volatile String logExtra;
    public volatile String url;
    /** The directory the file is saved in. */
    public volatile String savePath;
    /** Request headers sent with the download. */
    public volatile Map<String, String> headers;
    /** Whether the download waits for wifi before it goes on. */
    public volatile boolean reserveWifi;

    /** The download id. */
    public int l() {
        return id;
    }

    public int yk() {
        return status;
    }

    /** Sets the status. */
    public void yo(int status) {
        this.status = status;
    }

    /** Bytes downloaded so far. */
    public long a() {
        return curBytes;
    }

    public long ig() {
        return totalBytes;
    }

    /** The file name. */
    public String am() {
        return name;
    }

    /** The save directory. */
    public String g() {
        return savePath;
    }

    public String fm() {
        return extra;
    }

    public String vt() {
        return logExtra;
    }

    /** Whether the download is reserved to go on over wifi. */
    public boolean vr() {
        return reserveWifi;
    }

    /** Drops the wifi reservation. */
    public void lm() {
        reserveWifi = false;
    }
}
