// Stand-in for the Pangle ad SDK's entry point (com.bytedance.sdk.openadsdk.TTAdSdk), which no
// registry here serves: init keeps the config, and hands it to the plug-in side as the shell does,
// through AdConfigConverter (with CustomControllerConverter and LocationAdapter for the app's custom
// controller); start reports the result to the caller's callback.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.config.AdConfigConverter;

public final class TTAdSdk {

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    /** An error that start reports instead of success; only a test sets it. */
    public static final class StartError {
        public final int code;
        public final String msg;

        public StartError(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }
    }

    /** When set, every start call fails with it. */
    public static StartError startError;

    private static TTAdConfig config;

    private static Context appContext;

    private static SparseArray<Object> pluginConfig = new SparseArray<>();

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        appContext = context == null ? null : context.getApplicationContext();
        pluginConfig = AdConfigConverter.fromAdConfig(adConfig);
    }

    /** The application context given to init; null before. */
    public static Context getContext() {
        return appContext;
    }

    /** The config as the plug-in side received it from init: empty before init. */
    public static SparseArray<Object> getPluginConfig() {
        return pluginConfig;
    }

    /** Makes the loaders of ads (see PlaceholderAdNative). */
    public static TTAdManager getAdManager() {
        return PlaceholderAdNative::new;
    }

    /** Calls back at once: fail before init, without an app id, or while startError is set. */
    public static void start(Callback callback) {
        StartError error = startError;
        if (error != null) {
            callback.fail(error.code, error.msg);
        } else if (config == null) {
            callback.fail(4000, "start called before init");
        } else if (config.appId == null || config.appId.isEmpty()) {
            callback.fail(4001, "no appId in TTAdConfig");
        } else {
            callback.success();
        }
    }
}
