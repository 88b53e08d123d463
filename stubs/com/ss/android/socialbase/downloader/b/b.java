// Stand-in for the install-callback registry of the downloader embedded in the ad SDK
// (com.ss.android.socialbase.downloader.b.b), which no registry here serves: the host adds its
// callbacks to the list, the downloader runs each one's iz() when it hands a finished download to
// install, and the host removes its own with iz().
package com.ss.android.socialbase.downloader.b;

import java.util.concurrent.CopyOnWriteArrayList;

public final class b {
    private static final b INSTANCE = new b();

    /** The registered install callbacks. */
    public final CopyOnWriteArrayList<b_2> callbacks = new CopyOnWriteArrayList<>();

    private b() {}

    public static b b() {
        return INSTANCE;
    }

    /** Removes an install callback. */
    public void iz(b_2 callback) {
        callbacks.remove(callback);
    }

    /** A host callback for the downloader's state. */
    public interface qp {}

    /** A host callback run around an install. */
    public interface b_2 {
        void qp();

        void iz();
    }
}
