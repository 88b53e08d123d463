// Stand-in for the mime-type registry of the downloader embedded in the ad SDK
// (com.ss.android.socialbase.downloader.iz.nr), which no registry here serves: the mime types that
// the host treats as installable packages.
package com.ss.android.socialbase.downloader.iz;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class nr {
    public static final Set<String> mimeTypes = new CopyOnWriteArraySet<>();

    private nr() {}

    public static void b(String mimeType) {
        mimeTypes.add(mimeType);
    }
}
