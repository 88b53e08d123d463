// Stand-in for the short-drama SDK's entry point (com.bytedance.sdk.djx.DJXSdk), which no registry
// here serves: init reads the settings file and the drama catalogue (djx_dramas.json) from assets,
// start reports whether that worked, then the factory and service work.
package com.bytedance.sdk.djx;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.json.JSONObject;

public final class DJXSdk {

    public interface StartListener {
        void onStartComplete(boolean success, String msg);
    }

    static DJXSdkConfig config;
    static final DJXService SERVICE = new DJXService();
    private static String initError = "start called before init";
    private static boolean started;

    private DJXSdk() {
    }

    public static void init(Context context, String settingsAssetName, DJXSdkConfig sdkConfig) {
        config = sdkConfig;
        started = false;
        try {
            String appId = new JSONObject(readAsset(context, settingsAssetName)).getString("app_id");
            if (appId.isEmpty()) {
                throw new IllegalArgumentException("empty app_id in " + settingsAssetName);
            }
            // In this stub the catalogue comes from the djx_dramas.json asset, whereas the SDK
            // gets its dramas from its own service.
            SERVICE.load(context.getApplicationContext(), readAsset(context, "djx_dramas.json"));
            initError = null;
        } catch (Exception e) {
            initError = "cannot read " + settingsAssetName + ": " + e;
        }
    }

    public static void start(StartListener listener) {
        started = initError == null;
        listener.onStartComplete(started, started ? "success" : initError);
    }

    static boolean isStarted() {
        return started;
    }

    static boolean isTeenagerMode() {
        return config != null && config.getPrivacyController() != null
                && config.getPrivacyController().isTeenagerMode();
    }

    public static IDJXWidgetFactory factory() {
        return new DJXWidgetFactory();
    }

    public static IDJXService service() {
        return SERVICE;
    }

    static String readAsset(Context context, String name) throws java.io.IOException {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
