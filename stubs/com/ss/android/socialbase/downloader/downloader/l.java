// Stand-in for the download manager of the downloader embedded in the ad SDK
// (com.ss.android.socialbase.downloader.downloader.l), which no registry here serves: one per
// process, it holds the downloads it knows, by download id.
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;

import com.ss.android.socialbase.downloader.l.qp;

import java.util.concurrent.ConcurrentHashMap;

public final class l {
    private static volatile l instance;

    /** The downloads this downloader knows, by download id. */
    public final ConcurrentHashMap<Integer, qp> infos = new ConcurrentHashMap<>();

    private l() {}

    public static l iz(Context context) {
        if (instance == null) {
            synchronized (l.class) {
                if (instance == null) {
                    instance = new l();
                }
            }
        }
        return instance;
    }

    /** The download with this id, or null. */
    public qp am(int downloadId) {
        return infos.get(downloadId);
    }
}
