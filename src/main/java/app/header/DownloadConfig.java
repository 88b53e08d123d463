/*
 * Adds three header fields from the app's own PackageInfo: first install time and last update time
 * in ms, and is_system_app as 1 or 0. When the package lookup throws, fillHeader returns false and
 * puts nothing into the header.
 */
package app.header;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * When the package was first installed and last updated, and whether it is a system app.
 */
public final class DownloadConfig extends HeaderProvider {
    public final Context context;

    public DownloadConfig(Context context) {
        super(true, false);
        this.context = context;
    }

    @Override
    public final boolean fillHeader(JSONObject header) throws JSONException {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return false;
        }
        header.put("apk_first_install_time", info.firstInstallTime);
        header.put("apk_last_update_time", info.lastUpdateTime);
        // A null applicationInfo counts as not a system app. Otherwise the FLAG_SYSTEM bit
        // decides: flags with 0x1 set give 1, and flags of 0 give 0.
        boolean system = info.applicationInfo != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        header.put("is_system_app", system ? 1 : 0);
        return true;
    }
}
