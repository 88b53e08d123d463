/*
 * Holds the download layer's parts in one process-wide singleton. The nested holder class creates
 * the instance on the first getInstance call, which the JVM makes thread-safe. prepare creates the
 * default save directory and touches InstallFinishMonitor so its instance exists. findDownloadInfo
 * is static and needs no instance.
 */
package app.download.core;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.socialbase.downloader.downloader.l;
import com.ss.android.socialbase.downloader.l.qp;

import java.io.File;

import app.download.AppGlobals;
import app.download.components.AppContextHandler;
import app.download.components.DownloadEventLogger;
import app.download.components.DownloadSettings;
import app.download.runtime.InstallFinishMonitor;
import app.download.runtime.RuntimeHandler;
import app.download.tracking.DownloadTracker;

/**
 * The download layer's parts that DownloadManager wires once it is created.
 */
public final class DownloadContext {
    /** Set once the downloader has been set up in this process. */
    public static volatile boolean initialized = false;

    public DownloadSettings downloadSettings;
    public AppContextHandler contextHandler;
    public RuntimeHandler runtimeHandler;
    public DownloadEventLogger eventLogger;
    public DownloadTracker tracker;

    private static final class InstanceHolder {
        static final DownloadContext instance = new DownloadContext();
    }

    public static DownloadContext getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Makes the save directory and starts watching installs.
     */
    public void prepare() {
        String dir = AppGlobals.getDefaultSaveDir();
        if (!TextUtils.isEmpty(dir)) {
            // The result of mkdirs is ignored; whether the directory already existed or could not
            // be made, prepare goes on.
            new File(dir).mkdirs();
        }
        // Called only to create that singleton; the returned instance is not kept.
        InstallFinishMonitor.getInstance();
    }

    /** The downloader's download of url, in any directory; null when there is none. */
    public static qp findDownloadInfo(Context context, String url) {
        return l.iz(context).iz(url, null);
    }
}
