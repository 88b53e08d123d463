// Stand-in for the Pangle ad SDK's entry point (com.bytedance.sdk.openadsdk.TTAdSdk), which no
// registry here serves: init keeps the config, start reports the result to the caller's callback.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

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

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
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
