/*
 * Fills the header with this app's id from AppState, plus the package name, version and label read
 * from the package manager. If the package info can't be read it returns false and puts nothing,
 * so no partial set of app keys is left behind.
 */
package app.header;

import android.content.Context;
import android.content.pm.PackageInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app id and the installed package's name, label and versions.
 */
public final class AppInfoProvider extends HeaderProvider {
    public final Context context;
    public final AppState appState;

    public AppInfoProvider(Context context, AppState appState) {
        super(false, false);
        this.context = context;
        this.appState = appState;
    }

    @Override
    public final boolean fillHeader(JSONObject header) throws JSONException {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            // Not filled, so the next load asks again.
            return false;
        }
        header.put("aid", appState.getAid());
        header.put("package", context.getPackageName());
        HeaderManager.putIfNotEmpty("app_version", info.versionName, header);
        // versionCode is the only code read, so all three version code keys carry the same number.
        header.put("version_code", info.versionCode);
        header.put("update_version_code", info.versionCode);
        header.put("manifest_version_code", info.versionCode);
        // Without application info there is no label, and display_name is left out, just as it is
        // for an empty label.
        CharSequence label = info.applicationInfo == null ? null : context.getPackageManager().getApplicationLabel(info.applicationInfo);
        HeaderManager.putIfNotEmpty("display_name", label == null ? null : label.toString(), header);
        return true;
    }
}
