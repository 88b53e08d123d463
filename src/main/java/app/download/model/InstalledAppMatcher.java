/*
 * Looks for an app on the device that was installed in place of an ad's app, in two ways: by the
 * package name read from the apk the downloader saved for the ad, or by an installed app whose
 * label equals the ad's app name. Both skip the ad's own package and any package in the handled
 * set. Neither adds to that set, so callers call markHandled after reporting a match to keep it
 * from being found again. The set is concurrent and lives only in memory, so it empties when the
 * process ends.
 */
package app.download.model;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Pair;

import com.ss.android.socialbase.downloader.downloader.l;
import com.ss.android.socialbase.downloader.l.qp;

import java.io.File;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.download.AppGlobals;

/**
 * Finds an installed app that took the place of an ad's app (another package than the ad's). An
 * app once reported is marked handled and not matched again.
 */
public final class InstalledAppMatcher {
    private static final InstalledAppMatcher INSTANCE = new InstalledAppMatcher();

    /**
     * Package names already reported; both matchers read it, and only markHandled writes it.
     */
    private final Set<String> handled = ConcurrentHashMap.newKeySet();

    public static InstalledAppMatcher getInstance() {
        return INSTANCE;
    }

    /**
     * The installed app whose package the ad's downloaded apk carries, when that is not the ad's
     * package, with error code 1; null when the apk can't be read or no such app is installed.
     */
    public Pair<InstalledApp, Integer> matchWithError(AdDownloadInfo info) {
        // The downloader looks records up by int, so the long id is narrowed here; the record must
        // give both path parts, or there is no file to read.
        qp download = l.iz(AppGlobals.getContext()).am((int) info.downloadId);
        if (download == null || download.g() == null || download.am() == null) {
            return null;
        }
        PackageManager pm = AppGlobals.getContext().getPackageManager();
        // The package name is read from the file itself, not from the ad, so an apk that carries
        // another app is caught; flags 0 asks for no extra data.
        PackageInfo archive = pm.getPackageArchiveInfo(new File(download.g(), download.am()).getPath(), 0);
        // Example: the ad's package is com.a and the apk carries com.b, which is installed and not
        // handled, so the result is (com.b's app, 1); an apk carrying com.a gives null.
        if (archive == null || archive.packageName.equals(info.packageName) || handled.contains(archive.packageName)) {
            return null;
        }
        try {
            return Pair.create(app(pm, pm.getPackageInfo(archive.packageName, 0)), 1);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * An installed app, not yet handled and not this one, that has the ad's app name under another
     * package; null when there is none.
     */
    public InstalledApp match(AdDownloadInfo info) {
        // Without an app name there is nothing to compare labels against.
        if (TextUtils.isEmpty(info.appName)) {
            return null;
        }
        PackageManager pm = AppGlobals.getContext().getPackageManager();
        String self = AppGlobals.getContext().getPackageName();
        // The first match in the order the package manager lists apps wins; this app's own package
        // is skipped so it never matches itself.
        for (PackageInfo p : pm.getInstalledPackages(0)) {
            if (p.packageName.equals(info.packageName) || p.packageName.equals(self) || handled.contains(p.packageName)) {
                continue;
            }
            InstalledApp app = app(pm, p);
            if (info.appName.equals(app.appName)) {
                return app;
            }
        }
        return null;
    }

    public void markHandled(String packageName) {
        handled.add(packageName);
    }

    private static InstalledApp app(PackageManager pm, PackageInfo p) {
        // Without application info the package name stands in for the label, so such an app
        // matches only an ad whose app name equals its package name.
        String label = p.applicationInfo != null ? String.valueOf(p.applicationInfo.loadLabel(pm)) : p.packageName;
        return new InstalledApp(p.packageName, label);
    }

    public static final class InstalledApp {
        public final String packageName;
        public final String appName;

        public InstalledApp(String packageName, String appName) {
            this.packageName = packageName;
            this.appName = appName;
        }
    }
}
