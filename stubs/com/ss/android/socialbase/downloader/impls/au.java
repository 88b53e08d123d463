// Stand-in for the downloader's implementation registry in the ad SDK
// (com.ss.android.socialbase.downloader.impls.au), which no registry here serves: it keeps the
// host's state callback.
package com.ss.android.socialbase.downloader.impls;

import com.ss.android.socialbase.downloader.b.b;

public final class au {
    public static volatile b.qp stateCallback;

    private au() {}

    public static void b(b.qp callback) {
        stateCallback = callback;
    }
}
