// Stand-in for AppLog, the event-log SDK bundled with APMInsight (com.apm.applog), which no registry
// here serves: one instance per app id once the SDK is started for it, each with the device id
// that its registration gave; getNetClient() gives its HTTP client (NetClient). Starting it builds
// the app id's state and request header, as the SDK does before it sends anything; there is no
// registration server, so the device id is the one the header carries.
package com.apm.applog;

import android.app.Application;

import java.util.concurrent.ConcurrentHashMap;

import app.header.AppState;
import app.header.HeaderManager;

public final class AppLog {
    private static final ConcurrentHashMap<String, AppLog> instances = new ConcurrentHashMap<>();

    private HeaderManager headerManager;

    private AppLog() {}

    /** Starts the SDK for the config's app id; a second start for the same app id does nothing. */
    public static synchronized AppLog init(Application application, InitConfig config) {
        AppLog appLog = instances.get(config.getAid());
        if (appLog != null) {
            return appLog;
        }
        appLog = new AppLog();
        instances.put(config.getAid(), appLog);
        appLog.headerManager = new HeaderManager(application, new AppState(application, config));
        appLog.headerManager.loadHeader();
        return appLog;
    }

    /** The instance for this app id, or null when the SDK was not started for it. */
    public static AppLog getInstance(String aid) {
        return aid == null ? null : instances.get(aid);
    }

    /** The app id's request header once it is loaded, else null. */
    public org.json.JSONObject getHeader() {
        return headerManager == null ? null : headerManager.getHeaderIfReady();
    }

    /** The device id that the app id's header carries now. */
    public String getDid() {
        return headerManager == null ? "" : headerManager.header.optString("device_id", "");
    }

    /** Whether the open udid may come from ANDROID_ID. */
    public static boolean isAndroidIdEnabled() {
        return true;
    }

    /** Whether the header carries the OAID. */
    public static boolean isOAIdEnabled() {
        return true;
    }

    private static final NetClient netClient = new NetClient();

    /** The SDK's HTTP client. */
    public static NetClient getNetClient() {
        return netClient;
    }
}
