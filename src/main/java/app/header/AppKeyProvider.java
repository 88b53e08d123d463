/*
 * Header provider that copies the app key from the application's manifest meta-data into the JSON
 * header under "appkey".
 */
package app.header;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONObject;

public final class AppKeyProvider extends HeaderProvider {
    public final Context context;

    public AppKeyProvider(Context ctx) {
        // Sets cacheEnabled to true and secureOnly to false.
        super(true, false);
        this.context = ctx;
    }

    @Override
    public final boolean fillHeader(JSONObject headerMap) {
        Context ctx = this.context;
        String pkg = ctx.getPackageName();
        Throwable th;
        try {
            // Without GET_META_DATA, metaData is null.
            ApplicationInfo ai = ctx.getPackageManager().getApplicationInfo(pkg, PackageManager.GET_META_DATA);
            th = null;
            Bundle bundle = ai.metaData;
            // A missing bundle or an empty value writes nothing, so the header lacks appkey rather
            // than holding an empty one.
            if (!(bundle == null || TextUtils.isEmpty(bundle.getString("UMENG_APPKEY")))) {
                headerMap.put("appkey", bundle.getString("UMENG_APPKEY"));
            }
        } catch (Throwable ignored) {
            th = ignored;
        }
        if (th != null) {
            th.printStackTrace();
        }
        // Returns true even when the lookup throws; the error is only printed.
        return true;
    }
}
