// Stand-in for the per-download settings of the downloader embedded in the ad SDK
// (com.ss.android.socialbase.downloader.cd.b), which no registry here serves. The downloader reads
// the settings that its host hands it; here that is the host's download settings
// (app.download.AppGlobals.getSettings()), the same for every download id.
package com.ss.android.socialbase.downloader.cd;

import app.download.AppGlobals;

public final class b {
    private static final b INSTANCE = new b();

    private b() {}

    public static b b(int downloadId) {
        return INSTANCE;
    }

    /** The settings that apply to every download. */
    public static b qp() {
        return INSTANCE;
    }

    /** The int setting under key, or defValue when it is absent or not a number. */
    public int b(String key, int defValue) {
        return AppGlobals.getSettings().optInt(key, defValue);
    }

    /** Whether the switch under key is on (1). */
    public boolean b(String key) {
        return b(key, 0) == 1;
    }
}
