/*
 * Process-wide entry point for downloads: the first getInstance call builds the single
 * DownloadManager, which stores the application context, starts loading the model store and wires
 * settings, handlers, an event logger, a market callback and a tracker into the shared
 * DownloadContext. dispatchDownload and enqueueTask pass their work to MarketUtils.execute and
 * look tasks up in the dispatcher's taskMap. That map is keyed by a resolved file-name key when
 * the filter_download_url_key setting is 1 and the key is non-empty, and by the raw URL otherwise.
 * Stored download info is read through queryInfo, and getService hands out the shared
 * LinkCallback.
 */
package app.download.runtime;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.MainThread;

import com.ss.android.socialbase.downloader.downloader.l;
import com.ss.android.socialbase.downloader.downloader.qp;
import com.ss.android.socialbase.downloader.impls.au;
import com.ss.android.socialbase.downloader.iz.nr;

import java.util.concurrent.ConcurrentHashMap;

import app.ads.DownloadHelper;
import app.adtask.AdDownloadTask;
import app.download.ApkUrlCache;
import app.download.AppGlobals;
import app.download.DownloadHandler;
import app.download.api.DownloadInfo;
import app.download.api.DownloadListener;
import app.download.api.DownloadStatus;
import app.download.api.DownloadTask;
import app.download.components.AppContextHandler;
import app.download.components.DownloadEventLogger;
import app.download.components.DownloadSettings;
import app.download.core.DownloadContext;
import app.download.core.DownloadStateCallback;
import app.download.model.DownloadModelStore;
import app.download.model.StoreLoader;
import app.download.service.DownloadService;
import app.download.support.DownloadDepend;
import app.download.tracking.DownloadTracker;

import net.melnovio.MarketUtils;

public final class DownloadManager {
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully constructed manager to
     * other threads.
     */
    public static volatile DownloadManager instance;
    public final DownloadTaskManager dispatcher;
    public final UnusedMarker registry;
    public final SizeChecker sizeChecker;
    public LinkCallback service;
    /**
     * Wall-clock milliseconds, taken before the context check, so it is set even on a construction
     * that then throws.
     */
    public long createTime;

    public DownloadManager(Context context) {
        this.dispatcher = DownloadTaskManager.getInstance();
        this.registry = new UnusedMarker();
        this.createTime = System.currentTimeMillis();

        // Fails before any global state is written. Only the application context is kept, so a
        // passed-in activity is not held by AppGlobals.
        if (context == null || context.getApplicationContext() == null) {
            throw new IllegalArgumentException("Context is null");
        }
        // Must be set first: every later AppGlobals.getContext() call in this constructor
        // reads this field.
        AppGlobals.appContext = context.getApplicationContext();
        l.iz(AppGlobals.getContext());
        final DownloadModelStore modelStore = DownloadModelStore.InstanceHolder.instance;
        TaskExecutor.InstanceHolder.instance.execute(new StoreLoader(modelStore), true);
        DownloadContext downloadContext = DownloadContext.getInstance();
        Context appContext = AppGlobals.getContext();
        DownloadSettings settings = new DownloadSettings();
        AppContextHandler contextHandler = new AppContextHandler(context);
        RuntimeHandler runtimeHandler = new RuntimeHandler();
        // Settings and both handlers are replaced on the shared DownloadContext at every
        // construction, unlike the guarded registration below.
        downloadContext.downloadSettings = settings;
        downloadContext.contextHandler = contextHandler;
        downloadContext.runtimeHandler = runtimeHandler;
        // One-time registration with the downloader library
        if (!(appContext == null || DownloadContext.initialized)) {
            nr.b("application/vnd.android.package-archive");
            qp.b(appContext);
            qp.b(new DownloadDepend());
            downloadContext.prepare();
            au.b(new DownloadStateCallback());
            // Set only after every registration above has returned, so if one of them throws, a
            // later construction runs the whole block again.
            DownloadContext.initialized = true;
        }

        final DownloadEventLogger downloadEventLogger = new DownloadEventLogger();
        downloadContext = DownloadContext.getInstance();
        downloadContext.eventLogger = downloadEventLogger;
        l.iz(context).b(downloadEventLogger);

        downloadContext = DownloadContext.getInstance();
        final MarketUtils marketUtils = new MarketUtils();
        l.iz(qp.nt()).b(marketUtils);

        qp.b(new DownloadHelper(0));

        DownloadContext currentContext = DownloadContext.getInstance();
        DownloadTracker tracker = DownloadTracker.instance;
        // Reuses a tracker that is already published; otherwise it creates one under the class
        // lock and checks again inside it, so two racing threads do not both create one.
        if (tracker == null) {
            synchronized (DownloadTracker.class) {
                tracker = DownloadTracker.instance;
                if (tracker == null) {
                    tracker = new DownloadTracker();
                    DownloadTracker.instance = tracker;
                }
            }
        }
        currentContext.tracker = tracker;
        sizeChecker = SizeChecker.getInstance();
    }

    /**
     * The result comes from queryInfo, so an empty url yields null.
     */
    public static com.ss.android.socialbase.downloader.l.qp findTaskInfo(String url) {
        if (TextUtils.isEmpty(null)) {
            return queryInfo(url);
        }
        return l.iz(AppGlobals.getContext()).iz(url, null);
    }

    /**
     * The constructor runs under the lock on the calling thread, so the returned value is never
     * null.
     */
    public static DownloadManager getInstance(final Context context) {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    // Only the first call's context is used; later calls return the existing
                    // manager and ignore their argument.
                    instance = new DownloadManager(context);
                }
            }
        }
        return instance;
    }

    public static com.ss.android.socialbase.downloader.l.qp queryInfo(String url) {
        // An empty or null url returns null before the application context is read.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        DownloadContext.getInstance();
        Context appContext = AppGlobals.getContext();
        return DownloadContext.findDownloadInfo(appContext, url);
    }

    /**
     * Caches the shared LinkCallback in this manager's field. The field is written without a lock,
     * but racing callers all store the same instance.
     */
    public final DownloadService getService() {
        if (service == null) {
            if (LinkCallback.instance == null) {
                synchronized (LinkCallback.class) {
                    if (LinkCallback.instance == null) {
                        LinkCallback.instance = new LinkCallback();
                    }
                }
            }
            service = LinkCallback.instance;
        }
        return service;
    }

    /**
     * Sends a download request to an existing task for its key, then to a reused idle task, then
     * to a new one, in that order of preference.
     */
    @MainThread
    public final void dispatchDownload(final Context context, final int taskId, final DownloadListener downloadListener, final DownloadTask task) {
        MarketUtils.execute(new Runnable() {
            @Override
            public void run() {
                DownloadTaskManager taskManager = DownloadManager.this.dispatcher;
                int id = taskId;
                DownloadListener listener = downloadListener;
                DownloadTask item = task;
                // A null task or one without a download URL is dropped, and the listener is not
                // called.
                if (item != null && !TextUtils.isEmpty(item.getDownloadUrl())) {
                    boolean filterDownloadUrlKey = AppGlobals.getSettings().optInt(
                            "filter_download_url_key", 0) == 1;

                    ApkUrlCache extractor = ApkUrlCache.Holder.INSTANCE;
                    String urlKey = extractor.resolveFileName(item.getDownloadUrl());
                    ConcurrentHashMap concurrentHashMap = taskManager.taskMap;
                    app.download.DownloadTaskManager activateTask;
                    // Tasks are keyed by the resolved URL key when filtering is enabled, else by the raw URL
                    if (!filterDownloadUrlKey || TextUtils.isEmpty(urlKey)) {
                        activateTask = (app.download.DownloadTaskManager) concurrentHashMap.get(item.getDownloadUrl());
                    } else {
                        activateTask = (app.download.DownloadTaskManager) concurrentHashMap.get(urlKey);
                        // With a resolved key, that key is copied into an AdDownloadTask's
                        // fileName only when the fileName is empty, so a name the caller set is
                        // kept.
                        if (item instanceof AdDownloadTask) {
                            AdDownloadTask adDownloadTask = (AdDownloadTask) item;
                            if (TextUtils.isEmpty(adDownloadTask.fileName)) {
                                adDownloadTask.fileName = urlKey;
                            }
                        }
                    }

                    if (activateTask != null) {
                        DownloadHandler downloader = activateTask.getDownloader(context);
                        // The existing task gets the listener under this id and the latest task
                        // object before start is called.
                        downloader.addListener(id, listener);
                        downloader.setTask(item);
                        downloader.start();
                    } else if (!taskManager.idlePool.isEmpty()) {
                        if (filterDownloadUrlKey) {
                            if (!TextUtils.isEmpty(urlKey)) {
                                taskManager.obtainTask(context, id, listener, item, urlKey);
                            } else {
                                // With no key from the URL, cacheRequest derives a name from the
                                // whole task, and an empty result falls back to info-based keying.
                                // For example, filter on, urlKey empty and cacheRequest returning
                                // N leads to obtainTask with N and an empty fileName set to N.
                                String uniqueFileName = extractor.cacheRequest(item);
                                if (TextUtils.isEmpty(uniqueFileName)) {
                                    taskManager.obtainTaskByInfo(context, id, listener, item);
                                } else {
                                    taskManager.obtainTask(context, id, listener, item, uniqueFileName);
                                    if (item instanceof AdDownloadTask) {
                                        AdDownloadTask adDownloadTask = (AdDownloadTask) item;
                                        if (TextUtils.isEmpty(adDownloadTask.fileName)) {
                                            adDownloadTask.fileName = uniqueFileName;
                                        }
                                    }
                                }
                            }
                        } else {
                            taskManager.obtainTaskByInfo(context, id, listener, item);
                        }
                    } else {
                        // Each return here only ends this runnable. createTaskByInfo is reached
                        // when the filter is off, or when neither the URL key nor cacheRequest
                        // gives a name.
                        if (filterDownloadUrlKey) {
                            if (!TextUtils.isEmpty(urlKey)) {
                                taskManager.createTask(context, id, listener, item, urlKey);
                                return;
                            }
                            String uniqueFileName = extractor.cacheRequest(item);
                            if (!TextUtils.isEmpty(uniqueFileName)) {
                                taskManager.createTask(context, id, listener, item, uniqueFileName);
                                if (item instanceof AdDownloadTask) {
                                    AdDownloadTask adDownloadTask = (AdDownloadTask) item;
                                    if (TextUtils.isEmpty(adDownloadTask.fileName)) {
                                        adDownloadTask.fileName = uniqueFileName;
                                        return;
                                    }
                                }
                                return;
                            }
                        }
                        taskManager.createTaskByInfo(context, id, listener, item);
                    }
                }
            }
        });
    }

    /**
     * Binds the ad's info and status to the download of url, then gives the user's go-ahead to it
     * (CacheRunnable): a new download begins only here.
     */
    @MainThread
    public final void enqueueTask(final String url, final long id, final int mode, final DownloadInfo info, final DownloadStatus status) {
        MarketUtils.execute(new Runnable() {
            @Override
            public void run() {
                DownloadManager.this.dispatcher.updateTask(url, id, mode, info, status, null, null);
            }
        });
        // Passed to MarketUtils.execute after the updateTask runnable, so the bound info and
        // status are queued before CacheRunnable looks the task up, here with force false.
        MarketUtils.execute(new CacheRunnable(this, url, false));
    }

}
