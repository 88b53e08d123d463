/*
 * Builds a flat map of report params from the host's CommonParams plus package and system facts on
 * every call to getParams. Later puts win: fixed keys such as aid and package replace same-named
 * keys from the maps, counters replace custom params, and custom params replace extras.
 */
package core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import app.init.CommonParams;

/**
 * The params the crash module reports with: the host's CommonParams and the package's version.
 */
public final class InitParams {

    public final Context context;
    public final CommonParams commonParams;

    public InitParams(Context context, CommonParams commonParams) {
        this.context = context;
        this.commonParams = commonParams;
    }

    /** Read afresh on each call, so later changes of the host's params are seen. */
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        putAll(params, commonParams.getExtras());
        putAll(params, commonParams.getCustomParams());
        putAll(params, commonParams.getCounters());
        params.put("aid", commonParams.getAppKey());
        params.put("channel", commonParams.getChannel());
        params.put("app_version", commonParams.getVersionName());
        // tags is left out rather than stored as null.
        if (commonParams.getTags() != null) {
            params.put("tags", commonParams.getTags());
        }
        params.put("package", context.getPackageName());
        params.put("device_platform", "android");
        params.put("os_version", Build.VERSION.RELEASE);
        // If the lookup fails, the three version keys are left out and the rest is still returned.
        try {
            // Flags 0 asks only for basic package info; getLongVersionCode needs API 28.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            params.put("version_name", info.versionName);
            // Both keys get the same value as a string; for example, code 120 gives "120" for
            // each.
            params.put("version_code", String.valueOf(info.getLongVersionCode()));
            params.put("update_version_code", String.valueOf(info.getLongVersionCode()));
        } catch (Exception ignored) {
        }
        return params;
    }

    private static void putAll(Map<String, Object> params, Map<String, ?> values) {
        // A null map from the host is skipped instead of failing putAll.
        if (values != null) {
            params.putAll(values);
        }
    }
}
