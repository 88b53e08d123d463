/*
 * Adds the carrier name, the network operator code, a client udid and an open udid to a header
 * JSON object. The carrier values are looked up once into static fields. Both ids are cached in
 * static fields of DeviceIdentity after the first non-empty result, so later calls reuse them. The
 * client udid comes from preferences or a new random UUID. The open udid comes from the Android ID
 * when AppLog allows it and the value is accepted, otherwise from a stored or newly generated hex
 * string. Each id gets the identity's idSuffix appended.
 */
package app.header;

import app.core.DebugLog;
import app.core.DeviceIdentity;
import app.core.ProcessNameCache;
import app.device.GlobalCacheLock;
import app.device.IdCache;
import app.device.IdCacheCallback;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.apm.applog.AppLog;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceIdProvider extends HeaderProvider {
    /**
     * Static and volatile, so all instances share one lookup; once both are non-null, even as
     * empty strings, TelephonyManager is not queried again.
     */
    public static volatile String mccMnc; // 运营商编号
    public static volatile String carrierName; // 运营商名称
    public final HeaderManager headerManager;
    public final Context context;

    public DeviceIdProvider(Context context, HeaderManager headerManager) {
        super(false, false);
        this.context = context;
        this.headerManager = headerManager;
    }

    @Override
    public final boolean fillHeader(JSONObject jsonObject) throws JSONException {
        // 获取运营商信息
        if (carrierName == null || mccMnc == null) {
            TelephonyManager telephonyManager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                carrierName = telephonyManager.getNetworkOperatorName(); // 获取运营商信息
                mccMnc = telephonyManager.getNetworkOperator(); // 获取移动设备网络码
            } else {
                // Empty strings mark the lookup as done, so a missing telephony service is not
                // retried, and putIfNotEmpty leaves both keys out.
                carrierName = "";
                mccMnc = "";
            }
        }
        HeaderManager.putIfNotEmpty("carrier", carrierName, jsonObject);
        HeaderManager.putIfNotEmpty("mcc_mnc", mccMnc, jsonObject);
        DeviceIdentity identity = this.headerManager.deviceParams;
        String clientUdid;
        if (!TextUtils.isEmpty(DeviceIdentity.clientUdid)) {
            clientUdid = DeviceIdentity.clientUdid;
        } else {
            try {
                SharedPreferences sharedPreferences = identity.context.getSharedPreferences("snssdk_openudid", 0);
                clientUdid = sharedPreferences.getString("clientudid", null);
                // A stored value that ProcessNameCache.isValidId rejects, including null on first
                // run, is replaced by a random UUID written with commit(), which blocks until
                // saved; a valid one is passed to identity.resolver.storeIds.
                if (!ProcessNameCache.isValidId(clientUdid)) {
                    clientUdid = UUID.randomUUID().toString();
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("clientudid", clientUdid);
                    editor.commit();
                } else {
                    identity.resolver.storeIds(clientUdid, null);
                }
                // The suffix is added after storing, so preferences keep the bare id while the
                // header and the static cache get the suffixed one.
                if (!TextUtils.isEmpty(clientUdid)) {
                    clientUdid = clientUdid + identity.idSuffix;
                }
                DeviceIdentity.clientUdid = clientUdid;
            } catch (Exception e) {
                DebugLog.log("", e);
                clientUdid = "";
            }
        }
        HeaderManager.putIfNotEmpty("clientudid", clientUdid, jsonObject);
        identity = this.headerManager.deviceParams;
        String openUdid;
        if (!TextUtils.isEmpty(DeviceIdentity.openUdid)) {
            openUdid = DeviceIdentity.openUdid;
        } else {
            // The Android ID is read only when AppLog allows it, and it is kept in the global
            // cache preferences so Settings.Secure is queried only while that cache is empty.
            if (AppLog.isAndroidIdEnabled()) {
                Context identityContext = identity.context;
                try {
                    SharedPreferences sharedPreferences;
                    synchronized (GlobalCacheLock.class) {
                        sharedPreferences = identityContext.getSharedPreferences("_apm_global_cache", 0);
                    }
                    openUdid = sharedPreferences.getString("Secure.getString_android_id", null);
                    if (TextUtils.isEmpty(openUdid)) {
                        openUdid = Settings.Secure.getString(identityContext.getContentResolver(), "android_id");
                        if (!TextUtils.isEmpty(openUdid)) {
                            sharedPreferences.edit().putString("Secure.getString_android_id", openUdid).commit();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    openUdid = null;
                }
            } else {
                openUdid = "";
            }
            try {
                // An Android ID that passes isValidId and is not the one excluded constant goes
                // through identity.idCache.resolveId, whose result becomes the open udid;
                // otherwise the value in the openudid preferences file is used or created.
                if (ProcessNameCache.isValidId(openUdid) && !"9774d56d682e549c".equals(openUdid)) {
                    IdCache idCache = identity.idCache;
                    openUdid = idCache.resolveId(null, openUdid, new IdCacheCallback(idCache));
                } else {
                    SharedPreferences sharedPreferences = identity.context.getSharedPreferences("snssdk_openudid", 0);
                    String storedOpenUdid = sharedPreferences.getString("openudid", null);
                    if (!ProcessNameCache.isValidId(storedOpenUdid)) {
                        // new BigInteger(80, random) is non-negative and below 2^80, so its hex
                        // form has at most 20 digits.
                        SecureRandom random = new SecureRandom();
                        String generated = new BigInteger(80, random).toString(16);
                        if (generated.charAt(0) == '-') {
                            generated = generated.substring(1);
                        }
                        // 不足13位时在前面补F
                        int padding = 13 - generated.length();
                        if (padding > 0) {
                            StringBuilder builder = new StringBuilder();
                            for (; padding > 0; padding--) {
                                builder.append('F');
                            }
                            generated = builder.append(generated).toString();
                        }
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("openudid", generated);
                        editor.commit();
                        openUdid = generated;
                    } else {
                        IdCache resolver = identity.resolver;
                        resolver.resolveId(storedOpenUdid, null, new IdCacheCallback(resolver));
                        openUdid = storedOpenUdid;
                    }
                }
            } catch (Exception e) {
                // On failure openUdid keeps whatever it held before the failing step, and that
                // value still gets the suffix below.
                DebugLog.log("", e);
            }
            if (!TextUtils.isEmpty(openUdid)) {
                openUdid = openUdid + identity.idSuffix;
            }
            // Only a non-empty id is cached, so an empty or null one is computed again on the next
            // call.
            if (!TextUtils.isEmpty(openUdid)) {
                DeviceIdentity.openUdid = openUdid;
            }
        }
        HeaderManager.putIfNotEmpty("openudid", openUdid, jsonObject);
        DeviceRegisterParameterFactory.logregistermode(this.context);
        return true;
    }
}
