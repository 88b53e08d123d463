/*
 * Builds and holds the header JSON for one AppState. loadHeader runs an ordered list of
 * HeaderProvider objects, created on first use, over a copy of the current header and then swaps
 * the copy in; updateHeaderValue follows the same copy-and-replace rule for a single key. Custom
 * fields from the init config or from callers are merged, stored under "custom" and written to
 * headerPreferences. getVersionCode and getAppVersion retry loadHeader up to three times, and
 * getRegisterState classifies registration from the ids and the version codes.
 */
package app.header;

import app.core.DebugLog;
import app.core.DeviceIdentity;
import app.core.IdListenerStore;
import app.core.ProcessNameCache;
import app.device.AccountIdTask;
import app.device.DeviceIdResolver;

import android.accounts.Account;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.apm.applog.AppLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class HeaderManager {
    public final AppState appConfig;
    public final Context context;
    public final SharedPreferences preferences;
    public boolean headerFlag;
    public volatile boolean headerLoaded;
    /**
     * Raised after loads in which every provider left unloaded failed with SecurityException; once
     * above 10, such providers are marked enabled anyway.
     */
    public int loadFailureScore = 0;
    public final ArrayList<HeaderProvider> headerProviders = new ArrayList<>(32); //未处理头信息
    public final DeviceIdentity deviceParams;
    /**
     * Replaced as a whole rather than edited in place, so a reader holding the reference keeps one
     * consistent object.
     */
    @NonNull
    public volatile JSONObject header; //已处理头信息

    public HeaderManager(Application application, AppState appState) {
        this.context = application;
        this.appConfig = appState;
        this.preferences = appState.mainPreferences;
        this.header = new JSONObject();
        // 按配置复用或创建设备注册参数工厂
        DeviceRegisterParameterFactory registerParamsFactory = DeviceRegisterParameterFactory.instances.get(appState);
        if (registerParamsFactory == null) {
            synchronized (DeviceRegisterParameterFactory.class) {
                registerParamsFactory = DeviceRegisterParameterFactory.instances.get(appState);
                if (registerParamsFactory == null) {
                    if (application == null) {
                        throw new IllegalArgumentException("context == null");
                    }
                    registerParamsFactory = new DeviceRegisterParameterFactory();
                    registerParamsFactory.accountHandler = new DeviceIdResolver(application);
                    if (registerParamsFactory.idProvider == null) {
                        registerParamsFactory.idProvider = new DeviceIdentity(application, appState, registerParamsFactory.accountHandler);
                        if (DeviceRegisterParameterFactory.account != null) {
                            DeviceIdentity identity = registerParamsFactory.idProvider;
                            Account account = DeviceRegisterParameterFactory.account;
                            DeviceIdResolver resolver = identity.resolver;
                            // The new resolver gets the account, and an AccountIdTask is posted to
                            // its handler only when its idMap already has entries.
                            if (resolver != null && account != null) {
                                resolver.account = account;
                                ConcurrentHashMap<String, String> idMap = resolver.idMap;
                                if (idMap != null && idMap.size() > 0) {
                                    resolver.handler.post(new AccountIdTask(resolver, account));
                                }
                            }
                        }
                    }
                    DeviceRegisterParameterFactory.instances.put(appState, registerParamsFactory);
                }
            }
        }
        this.deviceParams = registerParamsFactory.idProvider;
        // 合并公共头，跳过名称为空的项
        Map<String, String> commonHeader = appState.initConfig.getCommonHeader();
        JSONObject customHeader = null;
        // With no common header entries customHeader stays null; the header is still empty here,
        // so saving null changes nothing.
        if (commonHeader != null && !commonHeader.isEmpty()) {
            customHeader = new JSONObject();
            // 获取已经存储的自定义头
            JSONObject saveCustomJsonObj = getCustomHeader();
            if (saveCustomJsonObj != null) {
                // Stored fields are copied first, so init config entries with the same name
                // replace them.
                ProcessNameCache.copyJson(customHeader, saveCustomJsonObj);
            }
            try {
                for (Map.Entry<String, String> customEntry : commonHeader.entrySet()) {
                    String headerName = customEntry.getKey();
                    if (!TextUtils.isEmpty(headerName)) {
                        customHeader.put(headerName, customEntry.getValue());
                    }
                }
            } catch (Exception e) {
                DebugLog.log("", e);
            }
        }
        // 存储自定义头
        saveCustomHeader(customHeader);
    }

    // 将set集合中的元素按逗号拼接（逗号间无空格），末尾不保留逗号
    public static String joinWithComma(HashSet hashSet) {
        // Order follows the HashSet's iteration, not insertion: {"a","b"} may give "a,b" or "b,a";
        // an empty set gives "".
        StringBuilder stringBuilder = new StringBuilder();
        Iterator it = hashSet.iterator();
        while (it.hasNext()) {
            stringBuilder.append((String) it.next());
            if (it.hasNext()) {
                stringBuilder.append(",");
            }
        }
        return stringBuilder.toString();
    }

    // 值非空才放入
    public static void putIfNotEmpty(String key, String value, JSONObject jsonObject) throws JSONException {
        if (!TextUtils.isEmpty(value)) {
            jsonObject.put(key, value);
        }
    }

    // 字符串按逗号切割，非空全收集
    public static HashSet splitByComma(String s) {
        // Example: "a,,b,a" gives {"a","b"}; empty pieces and duplicates are dropped, and null or
        // empty input gives an empty set.
        HashSet hashSet = new HashSet();
        if (!TextUtils.isEmpty(s)) {
            String[] split = s.split(",");
            if (split != null && split.length > 0) {
                for (String next : split) {
                    if (!TextUtils.isEmpty(next)) {
                        hashSet.add(next);
                    }
                }
            }
        }
        return hashSet;
    }

    // 返回已处理头信息
    @Nullable
    public final JSONObject getHeaderIfReady() {
        // headerLoaded turns true only after a loadHeader where every provider ended enabled or
        // cacheEnabled; until then callers get null.
        return this.headerLoaded ? this.header : null;
    }

    public final String getAid() {
        return this.header.optString("aid", this.appConfig.getAid());
    }

    // 合并自定义头
    public final void mergeCustom(HashMap<String, Object> map) {
        JSONObject jsonObject;
        // A null or empty map saves null, which removes "custom" from the header and stores an
        // empty string if a custom value was present.
        if (map == null || map.isEmpty()) { // 填入的数据为空
            jsonObject = null;
        } else {
            jsonObject = new JSONObject();
            // 已有的自定义头字段
            JSONObject saveCustomJsonObject = getCustomHeader();
            if (saveCustomJsonObject != null) {
                ProcessNameCache.copyJson(jsonObject, saveCustomJsonObject);
            }
            try {
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    String key = entry.getKey();
                    if (!TextUtils.isEmpty(key)) {
                        jsonObject.put(key, entry.getValue());
                    }
                }
            } catch (Exception e) {
                DebugLog.log("", e);
            }
        }
        saveCustomHeader(jsonObject);
    }

    public final boolean updateHeaderValue(Object newValue, String key) {
        Object oldValue = this.header.opt(key);
        boolean changed;
        // No change when both values are null, or when the new value is non-null and equals the
        // old one; a null replacing a value counts as a change, and put(key, null) then removes
        // the key.
        if ((newValue == null || newValue.equals(oldValue)) && (newValue != null || oldValue == null)) {
            changed = false;
        } else {
            // The copy is built and the reference swapped under this object's lock, so concurrent
            // updates run one at a time and each reader sees either the old or the new object.
            synchronized (this) {
                try {
                    JSONObject jsonObject = this.header;
                    JSONObject copy = new JSONObject();
                    ProcessNameCache.copyJson(copy, jsonObject);
                    copy.put(key, newValue);
                    this.header = copy;
                } catch (JSONException e) {
                    DebugLog.logError(e);
                }
                changed = true;
            }
        }
        DebugLog.log("updateHeader, " + key + ", " + oldValue + ", " + newValue, null);
        return changed;
    }

    public final void saveCustomHeader(JSONObject customHeaderJsonObj) {
        // Preferences are written only when "custom" changed; JSONObject does not override equals,
        // so any newly built object counts as changed, and null is stored as "".
        if (updateHeaderValue(customHeaderJsonObj, "custom")) {
            String jsonObjString = "";
            if (customHeaderJsonObj != null) {
                jsonObjString = customHeaderJsonObj.toString();
            }
            this.appConfig.headerPreferences.edit().putString("header_custom_info", jsonObjString).apply();
        }
    }

    // 读取已保存的自定义头信息
    public final JSONObject getCustomHeader() {
        JSONObject jsonObject = null;
        // Before loading completes, the stored string is parsed instead; a missing key, the ""
        // stored for a cleared header, or invalid JSON all end in the empty catch and give null.
        if (this.headerLoaded) { // 已加载完成
            jsonObject = this.header.optJSONObject("custom");
        } else {
            AppState appConfig = this.appConfig;
            if (appConfig != null) {
                try {
                    SharedPreferences headerPrefs = appConfig.headerPreferences;
                    String customInfoKey = "header_custom_info"; // 自定义头信息
                    jsonObject = new JSONObject(headerPrefs.getString(customInfoKey, null));
                } catch (Exception e) {
                }
            }
        }
        return jsonObject;
    }

    // 获取device_id、install_id和当前版本号（与上次安装时版本对比）
    public final int getRegisterState() {
        String deviceID = this.header.optString("device_id", "");
        String installID = this.header.optString("install_id", "");
        String bd_did = this.header.optString("bd_did", "");
        // 没有设备id和install_id
        if ((!ProcessNameCache.hasValue(deviceID) && !ProcessNameCache.hasValue(bd_did)) || !ProcessNameCache.hasValue(installID)) {
            return 0;
        }
        int lastVersion = this.preferences.getInt("version_code", 0);
        int currentVersion = this.header.optInt("version_code", -1);
        return lastVersion == currentVersion ? 1 : 2;
    }

    // 读取版本号
    public final int getVersionCode() {
        int versionCode = -1;
        if (this.headerLoaded) {
            versionCode = this.header.optInt("version_code", -1);
        }
        // Retries loadHeader at most three times while no version_code is available; if loading
        // never completes, -1 is returned.
        for (int counter = 0; counter < 3 && versionCode == -1; counter++) {
            loadHeader();
            if (this.headerLoaded) {
                versionCode = this.header.optInt("version_code", -1);
            } else {
                versionCode = -1;
            }
        }
        return versionCode;
    }

    // 读取版本名
    public final String getAppVersion() {
        String appVesion = null;
        if (this.headerLoaded) {
            appVesion = this.header.optString("app_version", null);
        }
        for (int counter = 0; counter < 3 && appVesion == null; counter++) {
            loadHeader();
            if (this.headerLoaded) {
                appVesion = this.header.optString("app_version", null);
            }
        }
        return appVesion;
    }

    public final boolean loadHeader() {
        synchronized (this.headerProviders) {
            // Providers are created once under the list's lock, and this order is the order
            // fillHeader runs in, so a later provider's put replaces an earlier one's value for
            // the same key; whether NetworkUtil is included is settled at this first call.
            if (this.headerProviders.size() == 0) {
                // 未处理头信息
                this.headerProviders.add(new CrashCollector());
                this.headerProviders.add(new AppInfoProvider(this.context, this.appConfig));
                this.headerProviders.add(new ContextHeaderProvider(this.context));
                this.headerProviders.add(new LocaleSignatureProvider(this.context, 0)); // 语言与时区
                this.headerProviders.add(new BasicHeaderProvider());
                this.headerProviders.add(new DeviceInfoProvider(this.context, 0));
                this.headerProviders.add(new LinkCallback(this.context, this.appConfig));
                this.headerProviders.add(new BuildInfoProvider());
                this.headerProviders.add(new LinkSettings(this.appConfig));
                this.headerProviders.add(new LocaleSignatureProvider(this.context, 1)); // 包签名信息
                this.headerProviders.add(new DeviceInfoProvider(this.context, 1));
                this.headerProviders.add(new DeviceIdProvider(this.context, this)); // 手机设备id
                this.headerProviders.add(new DownloadConfig(this.context));
                if (AppLog.isOAIdEnabled()) {
                    this.headerProviders.add(new NetworkUtil(this.context, this.appConfig));
                }
                this.headerProviders.add(new CdidProvider(this.appConfig)); // 用户设备标识id
                this.headerProviders.add(new TrailingHeaderProvider(this.context));
            }
        }
        // Providers fill a copy, so existing keys survive and readers keep the old object until
        // the swap below.
        JSONObject oldHeaderJsonObj = this.header;
        JSONObject newHeaderJsonObj = new JSONObject();
        ProcessNameCache.copyJson(newHeaderJsonObj, oldHeaderJsonObj);
        boolean allLoaded = true;
        int securityErrorCount = 0;
        int unloadedCount = 0;
        for (HeaderProvider provider : this.headerProviders) {
            // 已加载的提供者仅在需要从子进程同步时重新加载
            boolean needSync = true;
            // A provider that is not enabled, or has secureOnly set, runs on every load; an
            // enabled one without secureOnly runs again only when isMainProcess() is false and its
            // ignoreError is set.
            if (provider.enabled && !provider.secureOnly) {
                needSync = !this.appConfig.isMainProcess() && provider.ignoreError;
                DebugLog.log("needSyncFromSub " + provider + " " + needSync, null);
            }
            if (needSync) {
                try {
                    provider.enabled = provider.fillHeader(newHeaderJsonObj);
                } catch (JSONException e) {
                    DebugLog.logError(e);
                } catch (SecurityException e) {
                    // A SecurityException counts only for providers without cacheEnabled; past a
                    // score of 10 such a provider is marked enabled anyway, so repeated permission
                    // failures stop holding back headerLoaded.
                    if (!provider.cacheEnabled) {
                        securityErrorCount++;
                        DebugLog.log("loadHeader, " + this.loadFailureScore, e);
                        if (!provider.enabled && this.loadFailureScore > 10) {
                            provider.enabled = true;
                        }
                    }
                }
                if (!provider.enabled && !provider.cacheEnabled) {
                    unloadedCount++;
                }
            }
            allLoaded &= provider.enabled || provider.cacheEnabled;
        }
        // Read again because updateHeaderValue may have swapped the header since the copy was
        // taken.
        JSONObject oldHeaderJsonObj2 = this.header;
        this.header = newHeaderJsonObj;
        // Values set on the header by another thread while the providers ran are written back over
        // the new one; the rest keep what the providers filled.
        Iterator<String> keys = oldHeaderJsonObj2.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (oldHeaderJsonObj2.opt(key) != oldHeaderJsonObj.opt(key)) {
                updateHeaderValue(oldHeaderJsonObj2.opt(key), key);
            }
        }
        this.headerLoaded = allLoaded;
        if (DebugLog.debugEnabled) {
            DebugLog.log("loadHeader, " + this.headerLoaded + ", " + this.loadFailureScore + ", " + this.header.toString(), null);
        } else {
            DebugLog.log("loadHeader, " + this.headerLoaded + ", " + this.loadFailureScore, null);
        }
        // The score rises by 1 when every provider left unloaded failed with SecurityException,
        // and by 11 once ids are registered; two such loads after registration give 22, past the
        // threshold of 10.
        if (securityErrorCount > 0 && securityErrorCount == unloadedCount) {
            this.loadFailureScore++;
            if (getRegisterState() != 0) {
                this.loadFailureScore += 10;
            }
        }
        if (this.headerLoaded) {
            // After a complete load, the listener for this aid gets the did from AppLog plus
            // install_id and ssid from the header, empty when absent.
            IdListenerStore.getListener(this.getAid()).onIdLoaded(AppLog.getInstance(this.appConfig.getAid()).getDid(), this.header.optString("install_id",
                    ""), this.header.optString("ssid", ""));
        }
        return this.headerLoaded;
    }
}
