/*
 * Registers the caller's init callback with LivePluginHelper, then starts live initialization
 * through LiveReflectFacade. The facade receives the shared
 * LivePluginHelper.LiveInitCallback.INSTANCE, not the caller's callback. When the helper reports
 * that app logging should stop on entering background, a "stop_applog_on_background" extra is
 * first added to the builder.
 */
package com.bytedance.android.openliveplugin;

import app.vip.VipQaNavigator;

import android.app.Application;

import com.bytedance.android.live.base.api.ILiveHostContextParam;
import com.bytedance.android.live.base.api.ILiveInitCallback;

import java.util.HashMap;

class LiveInitRunnable implements Runnable {
    final ILiveInitCallback liveInitCallback;
    final ILiveHostContextParam.Builder builder;
    final Application context;
    final String appId;
    final boolean runInLiveProcess;

    public LiveInitRunnable(ILiveInitCallback callback,
                            ILiveHostContextParam.Builder builder,
                            Application application, String appId, boolean runInLiveProcess) {
        liveInitCallback = callback;
        this.builder = builder;
        context = application;
        this.appId = appId;
        this.runInLiveProcess = runInLiveProcess;
    }

    @Override
    public void run() {
        // Registration comes first, so the callback is already added when initialization starts on
        // either path below.
        LivePluginHelper.addInitListener(liveInitCallback);
        if (!LivePluginHelper.getStopAppLogOnEnterBackground()) {
            LiveReflectFacade.initLiveInPlugin(context,
                    appId,
                    builder,
                    runInLiveProcess,
                    LivePluginHelper.LiveInitCallback.INSTANCE);
            return;
        }
        // Only this path changes the builder, adding the extra before the same init call is made.
        HashMap extra = VipQaNavigator.singleEntryMap("stop_applog_on_background", "1");
        builder.addHostInitExtra(extra);
        LiveReflectFacade.initLiveInPlugin(context,
                appId,
                builder,
                runInLiveProcess,
                LivePluginHelper.LiveInitCallback.INSTANCE);
    }
}
