/*
 * Turns package-added broadcasts into the download layer's install handling. The first getInstance
 * call creates the single instance and registers its receiver; from then on each broadcast passes
 * the installed package's name to onInstalled. onInstalled first has the model store make models
 * for tasks of that package, then walks every model. An unreported model of that package is
 * handled once; every other unreported model gets a hijack check queued. Slow work (apk deletion,
 * record removal, hijack checks) goes onto the single worker in the order it is queued.
 */
package app.download.runtime;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;

import com.ss.android.socialbase.downloader.downloader.l;
import com.ss.android.socialbase.downloader.l.qp;

import java.util.ArrayList;
import java.util.Collections;

import app.download.AppGlobals;
import app.download.api.DownloadTask;
import app.download.event.DownloadEventReporter;
import app.download.file.InstallFileCleaner;
import app.download.model.AdDownloadInfo;
import app.download.model.DownloadModelStore;
import app.download.model.RemoveEventsRunnable;

/**
 * Watches app installs once per process. When an ad's app is installed, its model is marked
 * reported, install_finish is reported, its apk is deleted on the worker when the settings say so
 * (InstallFileCleaner), its stored record is cleared, and its handler's and the task registry's
 * listeners hear of it. Every other ad not installed yet is checked for a hijack.
 */
public final class InstallFinishMonitor {
    private static volatile InstallFinishMonitor instance;

    /**
     * For package-added broadcasts the data is a package: URI, so its scheme-specific part is the
     * bare package name.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Uri data = intent.getData();
            if (data != null) {
                onInstalled(data.getSchemeSpecificPart());
            }
        }
    };

    private InstallFinishMonitor() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        Context context = AppGlobals.getContext();
        // The RECEIVER_EXPORTED constant exists only from API 33, so earlier levels register
        // without flags.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public static InstallFinishMonitor getInstance() {
        // Double-checked locking on the volatile field means the receiver is registered once, even
        // if several threads ask at the start.
        if (instance == null) {
            synchronized (InstallFinishMonitor.class) {
                if (instance == null) {
                    instance = new InstallFinishMonitor();
                }
            }
        }
        return instance;
    }

    private void onInstalled(String packageName) {
        DownloadModelStore store = DownloadModelStore.InstanceHolder.instance;
        // A download of the package that never failed has no model yet: finding it makes one.
        for (DownloadTask task : store.tasks.values()) {
            if (packageName.equals(task.getPackageName())) {
                store.findModel(DownloadManager.queryInfo(task.getDownloadUrl()));
            }
        }
        for (AdDownloadInfo model : store.models.values()) {
            // compareAndSet handles each model's install once, even if the broadcast repeats. For
            // example, installing com.a handles an unreported com.a model, skips one already
            // reported, and queues a hijack check for an unreported com.b model.
            if (packageName.equals(model.packageName) && model.reported.compareAndSet(false, true)) {
                DownloadEventReporter.sendTaskEvent("install_finish", null, model);
                // The downloader record is looked up by the id narrowed to int. Without a record
                // no apk deletion is queued, and the task manager is told with a null record.
                final qp info = l.iz(AppGlobals.getContext()).am((int) model.downloadId);
                if (info != null) {
                    TaskExecutor.InstanceHolder.instance.execute(() -> InstallFileCleaner.deleteApkAfterInstall(info), true);
                }
                // The stored record is keyed by the ad id string, the same key SaveModelsRunnable
                // writes.
                TaskExecutor.InstanceHolder.instance.execute(new RemoveEventsRunnable(new ArrayList<>(Collections.singletonList(String.valueOf(model.adId)))), true);
                DownloadTaskManager.getInstance().onInstalled(store.getTask(model.adId), info);
            } else if (!model.reported.get()) {
                // Every ad not yet installed is checked after each install, since the package that
                // just arrived may be the one that took its place.
                TaskExecutor.InstanceHolder.instance.execute(new InstallHijackReporter(model.adId), true);
            }
        }
    }
}
