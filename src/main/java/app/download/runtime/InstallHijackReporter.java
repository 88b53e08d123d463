/*
 * Checks, on run, whether another installed app matches a stored ad download, and sends an event
 * when one does. The model comes from DownloadModelStore by adId. It is skipped when it is
 * missing, when AppUtils.isInstalled holds for it, or when its reported flag is already set. A
 * match from matchWithError brings its own error code. Otherwise the plain match is used, with -1
 * standing for no code.
 */
package app.download.runtime;

import android.util.Pair;

import app.download.model.AdDownloadInfo;
import app.download.event.DownloadEventReporter;
import app.download.log.AdLogger;
import app.download.model.DownloadModelStore;
import app.download.model.InstalledAppMatcher;
import appmarket.AppUtils;
import appmarket.InstallInfoUtils;

import org.json.JSONObject;

public final class InstallHijackReporter implements Runnable {
    public final long adId;

    public InstallHijackReporter(long adId) {
        this.adId = adId;
    }

    @Override
    public void run() {
        InstallFinishMonitor.getInstance();
        long id = this.adId;
        try {
            AdDownloadInfo info = DownloadModelStore.InstanceHolder.instance.getModel(id);
            if (info != null && !AppUtils.isInstalled(info) && !info.reported.get()) {
                Pair pair = InstalledAppMatcher.getInstance().matchWithError(info);
                InstalledAppMatcher.InstalledApp app;
                int errorCode;
                if (pair != null) {
                    app = (InstalledAppMatcher.InstalledApp) pair.first;
                    errorCode = (Integer) pair.second;
                } else {
                    app = InstalledAppMatcher.getInstance().match(info);
                    errorCode = -1;
                }
                if (app != null) {
                    String packageName = app.packageName;
                    // The package is marked handled before the event is built, so it stays marked
                    // even if building or sending the event fails.
                    InstalledAppMatcher.getInstance().markHandled(packageName);
                    JSONObject object = new JSONObject();
                    object.put("installed_app_name", app.appName);
                    object.put("installed_pkg_name", packageName);
                    if (errorCode != -1) {
                        object.put("error_code", errorCode);
                        InstallInfoUtils.putExtras(object, info.extras);
                        DownloadEventReporter.sendEvent(null, "install_finish_hijack", object, info);
                    } else {
                        DownloadEventReporter.sendEvent(null, "install_finish_may_hijack", object, info);
                    }
                }
            }
        } catch (Throwable e) {
            // Any failure, including a JSONException from put, is logged here and not rethrown.
            AdLogger.logError("trySendInstallFinishHijack", e, true);
        }
    }
}
