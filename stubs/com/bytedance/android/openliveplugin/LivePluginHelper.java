// Stand-in for the live plug-in's host helper (com.bytedance.android.openliveplugin.LivePluginHelper),
// which no registry here serves: it keeps the init listeners, which LiveInitCallback.INSTANCE tells when
// the plug-in has started, and the host's stop-applog-on-background setting.
package com.bytedance.android.openliveplugin;

import com.bytedance.android.live.base.api.ILiveInitCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LivePluginHelper {
    private static final List<ILiveInitCallback> listeners = new CopyOnWriteArrayList<>();

    public static boolean stopAppLogOnEnterBackground;

    private LivePluginHelper() {}

    public static void addInitListener(ILiveInitCallback callback) {
        if (callback != null) listeners.add(callback);
    }

    public static boolean getStopAppLogOnEnterBackground() {
        return stopAppLogOnEnterBackground;
    }

    public static final class LiveInitCallback implements ILiveInitCallback {
        public static final LiveInitCallback INSTANCE = new LiveInitCallback();

        @Override
        public void onLiveInitFinish() {
            for (ILiveInitCallback listener : listeners) {
                listener.onLiveInitFinish();
            }
        }
    }
}
