// Stand-in for the setup entry of the downloader embedded in the ad SDK
// (com.ss.android.socialbase.downloader.downloader.qp), which no registry here serves: it keeps the
// context, the host's dependency (where files are saved) and the host's event monitor, which the
// downloader tells of each finished or failed download.
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;

public final class qp {
    public static volatile Context context;
    public static volatile Depend depend;
    public static volatile com.ss.android.socialbase.downloader.am.qp monitor;

    private qp() {}

    public static void b(Context c) {
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    public static void b(Depend d) {
        depend = d;
    }

    public static void b(com.ss.android.socialbase.downloader.am.qp m) {
        monitor = m;
    }

    public static Context nt() {
        return context;
    }

    /** What the host gives the downloader. */
    public interface Depend {
        /** The directory that downloads are saved in when a download names none. */
        String getSaveDir();
    }
}
