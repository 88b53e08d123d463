// Stand-in for the download info of the downloader embedded in the ad SDK
// (com.ss.android.socialbase.downloader.l.qp), which no registry here serves: the state of one
// download, read through the SDK's getters.
package com.ss.android.socialbase.downloader.l;

public class qp {
    public int id;
    public int status;
    public long curBytes;
    public long totalBytes;
    public String name;
    /** The JSON text that the download was started with. */
    public String extra;
    public String logExtra;

    /** The download id. */
    public int l() {
        return id;
    }

    public int yk() {
        return status;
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

    public String fm() {
        return extra;
    }

    public String vt() {
        return logExtra;
    }
}
