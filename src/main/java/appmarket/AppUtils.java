/*
 * Static helpers for the download layer: a JSON put that swallows errors, the free space where
 * downloads go, a first-non-null pick, and checks of whether a task's or an ad's package is
 * installed. Both public isInstalled overloads reduce to the private one, which asks
 * PackageManager for the package.
 */
package appmarket;

import android.content.pm.PackageManager;
import android.os.StatFs;
import android.text.TextUtils;

import app.download.AppGlobals;
import app.download.api.DownloadTask;
import app.download.model.AdDownloadInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppUtils {

    /**
     * Puts the value under key. A JSONException (a non-finite number, a null key) is swallowed and
     * leaves json as it was.
     */
    public static void putJson(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
        }
    }

    /**
     * Free bytes where downloads are saved, or -1 when it cannot be measured.
     */
    public static long getAvailableSpace() {
        try {
            String dir = AppGlobals.getDefaultSaveDir();
            // When the save dir is unset or does not exist, the app's internal files dir is
            // measured instead, so a size is still returned.
            if (TextUtils.isEmpty(dir) || !new java.io.File(dir).exists()) {
                dir = AppGlobals.getContext().getFilesDir().getAbsolutePath();
            }
            return new StatFs(dir).getAvailableBytes();
        } catch (Throwable e) {
            return -1L;
        }
    }

    /** The first non-null value, or null when all are null. */
    public static <T> T firstNonNull(T[] values) {
        // An empty array gives null, and a null array throws NullPointerException from the loop.
        for (T value : values) {
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    /** Whether the task's app is installed on the device. */
    public static boolean isInstalled(DownloadTask task) {
        return task != null && isInstalled(task.getPackageName());
    }

    /** Whether the ad's app is installed on the device. */
    public static boolean isInstalled(AdDownloadInfo info) {
        return info != null && isInstalled(info.packageName);
    }

    private static boolean isInstalled(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed.
            // Other exceptions are not caught here.
            AppGlobals.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
