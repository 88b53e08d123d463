/*
 * Holds shared per-app state built from an InitConfig: the main preferences file, per-aid header
 * and session preferences, a cached AB configuration, and counters and overrides used when
 * sending. getAbConfig parses the stored configuration once and caches it. getChannel falls back
 * through three sources, and getBatchInterval accepts an override only within bounds.
 * isMainProcess classifies the process once and records the result in the config.
 */
package app.header;

import app.core.DebugLog;
import app.core.ProcessNameCache;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.apm.applog.InitConfig;

import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppState {
    public final Context appContext;
    public final InitConfig initConfig;
    public volatile String sessionId;
    public final SharedPreferences mainPreferences;
    public final SharedPreferences headerPreferences;
    public final SharedPreferences sessionPreferences;
    /**
     * Filled lazily by getAbConfig; volatile so that a value written under the lock is seen by
     * readers that skip the lock.
     */
    public volatile JSONObject abConfigCache;

    public int retryCount = 0;
    public int retryLimit = 27;
    public String deviceId;
    public boolean customLaunch;
    public final HashSet<String> headerKeys;
    public final HashSet<String> filterKeys;
    public long lastSendTime;
    public int eventCount;
    /**
     * Override in milliseconds; getBatchInterval uses it only when it lies between 10000 and
     * 300000 inclusive.
     */
    public long batchInterval;

    public AppState(Application app, InitConfig config) {
        this.lastSendTime = 0L;
        this.eventCount = 0;
        this.batchInterval = 0L;
        this.deviceId = null;
        this.appContext = app;
        this.initConfig = config;
        // The header and session files are kept separate for each aid.
        this.mainPreferences = app.getSharedPreferences(config.getSpName(), Context.MODE_PRIVATE);
        this.headerPreferences = app.getSharedPreferences("header_custom_" + config.getAid(), Context.MODE_PRIVATE);
        this.sessionPreferences = app.getSharedPreferences("last_sp_session_" + config.getAid(), Context.MODE_PRIVATE);
        this.headerKeys = new HashSet<>();
        this.filterKeys = new HashSet<>();
        this.deviceId = config.getDid();
        this.customLaunch = config.isCustomLaunch();
    }

    public final JSONObject getAbConfig() {
        JSONObject result = this.abConfigCache;
        if (result == null) {
            // On a cache miss, the stored ab_configure text in the header preferences is parsed
            // under the instance lock.
            synchronized (this) {
                JSONObject obj;
                try {
                    obj = new JSONObject(this.headerPreferences.getString("ab_configure", ""));
                } catch (JSONException e) {
                    obj = null;
                }
                // A missing or unparsable stored value becomes a new empty object, so this method
                // never returns null.
                if (obj == null) {
                    obj = new JSONObject();
                }
                this.abConfigCache = obj;
                result = obj;
            }
        }
        return result;
    }

    public final String getAid() {
        return this.initConfig.getAid();
    }
    public final String getChannel() {
        Context app = this.appContext;
        InitConfig config = this.initConfig;
        String channel = config.getChannel();
        // The order is the configured channel, then the tweaked channel, then manifest meta-data;
        // the meta-data value or a failed lookup can leave the result null or empty.
        if (TextUtils.isEmpty(channel)) {
            channel = config.getTweakedChannel();
        }
        if (TextUtils.isEmpty(channel)) {
            try {
                // GET_META_DATA fills metaData. A missing metaData bundle throws here, and the error
                // is logged.
                ApplicationInfo ai = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
                channel = ai.metaData.getString("UMENG_CHANNEL");
            } catch (Throwable ignored) {
                DebugLog.log("getChannel", ignored);
            }
        }
        return channel;
    }
    public final long getBatchInterval() {
        long interval = this.batchInterval;
        // Example: 5000 is below the floor and becomes 0, so the stored batch_event_interval is
        // returned, or 60000 if none is stored; 120000 is returned as is.
        if (interval < 10000 || interval > 300000) {
            interval = 0;
        }
        return interval > 0 ? interval : this.mainPreferences.getLong("batch_event_interval", 60000L);
    }
    public final boolean isMainProcess() {
        InitConfig config = this.initConfig;
        // Kind 0 means unresolved. A name containing ':' sets 2, any other non-empty name sets 1,
        // and an empty name keeps 0, so the next call tries again.
        if (config.getProcess() == 0) {
            String processName = ProcessNameCache.processName;
            if (TextUtils.isEmpty(processName)) {
                // The name is stored in the static field so that later calls reuse it instead of
                // looking it up again.
                ProcessNameCache.processName = com.bytedance.apm.common.utility.OooO0O0_2.OooO00o();
                if (DebugLog.debugEnabled) {
                    DebugLog.log("getProcessName, " + ProcessNameCache.processName, null);
                }
                processName = ProcessNameCache.processName;
            }
            if (!TextUtils.isEmpty(processName)) {
                config.setProcess(processName.contains(":") ? 2 : 1);
            } else {
                config.setProcess(0);
            }
        }
        return config.getProcess() == 1;
    }
}
