// Stand-in for the report header of the APMInsight crash SDK (com.apm.insight.entity.Header), which
// no registry here serves: the header's JSON and the steps that fill it (the app and its aid, the
// device, the ids, the SDK's start, the runtime).
package com.apm.insight.entity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Process;

import com.apm.applog.AppLog;
import com.apm.insight.OooOO0_2;

import org.json.JSONException;
import org.json.JSONObject;

public class Header {
    public JSONObject OooO00o;

    /** A new header with empty JSON. */
    public static Header OooO00o() {
        Header header = new Header();
        header.OooO00o = new JSONObject();
        return header;
    }

    /** The app: the SDK's aid, the package and its version. */
    public void OooO0oo() {
        String aid = OooOO0_2.OooO0OO().OooO0Oo();
        put(OooO00o, "aid", aid);
        Context context = OooOO0_2.OooO00o;
        if (context == null) {
            return;
        }
        put(OooO00o, "package", context.getPackageName());
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            put(OooO00o, "app_version", info.versionName);
            put(OooO00o, "version_code", info.getLongVersionCode());
        } catch (Exception ignored) {
        }
    }

    /** The device and its system. */
    public void OooOO0() {
        put(OooO00o, "os", "Android");
        put(OooO00o, "os_version", Build.VERSION.RELEASE);
        put(OooO00o, "os_api", Build.VERSION.SDK_INT);
        put(OooO00o, "device_model", Build.MODEL);
        put(OooO00o, "device_brand", Build.BRAND);
        put(OooO00o, "device_manufacturer", Build.MANUFACTURER);
    }

    /** The ids: the device id AppLog registered for the aid ("" without one) and the process. */
    public void OooOO0O() {
        AppLog appLog = AppLog.getInstance(OooO00o.optString("aid", OooOO0_2.OooO0OO().OooO0Oo()));
        put(OooO00o, "device_id", appLog == null ? "" : appLog.getDid());
        put(OooO00o, "process_name", OooOO0_2.OooO0o0().OooO00o());
    }

    /** The id of this start of the process. */
    public static void OooO0o(Header header) {
        put(header.OooO00o, "start_id", OooOO0_2.OooO0oO());
    }

    /** The moment and the process the report is made in. */
    public static void addRuntimeHeader(JSONObject json) {
        put(json, "timestamp", System.currentTimeMillis());
        put(json, "pid", Process.myPid());
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }
}
