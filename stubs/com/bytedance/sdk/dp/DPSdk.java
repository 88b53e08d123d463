// Stand-in for the mini-video SDK's entry point (com.bytedance.sdk.dp.DPSdk), which no registry here
// serves: init reads the settings file and the video list (dp_videos.json) from assets, start
// reports whether that worked, then the factory makes draw widgets.
package com.bytedance.sdk.dp;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class DPSdk {

    public interface StartListener {
        void onStartComplete(boolean success, String msg);
    }

    static DPSdkConfig config;
    /** Each video as {title, author}. */
    static final List<String[]> VIDEOS = new ArrayList<>();
    private static String initError = "start called before init";
    private static boolean started;

    private DPSdk() {
    }

    public static void init(Context context, String settingsAssetName, DPSdkConfig sdkConfig) {
        config = sdkConfig;
        started = false;
        try {
            String appId = new JSONObject(readAsset(context, settingsAssetName)).getString("app_id");
            if (appId.isEmpty()) {
                throw new IllegalArgumentException("empty app_id in " + settingsAssetName);
            }
            JSONArray array = new JSONArray(readAsset(context, "dp_videos.json"));
            VIDEOS.clear();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                VIDEOS.add(new String[]{o.getString("title"), o.getString("author")});
            }
            initError = null;
        } catch (Exception e) {
            initError = "cannot read " + settingsAssetName + ": " + e;
        }
    }

    public static void start(StartListener listener) {
        started = initError == null;
        listener.onStartComplete(started, started ? "success" : initError);
    }

    public static IDPWidgetFactory factory() {
        return params -> {
            if (!started) {
                return null;
            }
            DPDrawFragment fragment = new DPDrawFragment();
            fragment.params = params;
            return fragment;
        };
    }

    private static String readAsset(Context context, String name) throws java.io.IOException {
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
