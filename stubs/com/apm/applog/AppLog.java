// Stand-in for AppLog, the event-log SDK bundled with APMInsight (com.apm.applog), which no registry
// here serves: one instance per app id once the SDK is started for it, each with the device id
// that its registration gave; getNetClient() gives its HTTP client (NetClient).
package com.apm.applog;

import java.util.concurrent.ConcurrentHashMap;

public final class AppLog {
    private static final ConcurrentHashMap<String, AppLog> instances = new ConcurrentHashMap<>();

    private volatile String did = "";

    private AppLog() {}

    /** The instance for this app id, or null when the SDK was not started for it. */
    public static AppLog getInstance(String aid) {
        return aid == null ? null : instances.get(aid);
    }

    public String getDid() {
        return did;
    }

    private static final NetClient netClient = new NetClient();

    /** The SDK's HTTP client. */
    public static NetClient getNetClient() {
        return netClient;
    }
}
