// Stand-in for the live plug-in's loader facade (com.bytedance.android.openliveplugin.LiveReflectFacade),
// which no registry here serves: like the other SDK stand-ins it starts nothing, and reports the init
// as finished to the callback.
package com.bytedance.android.openliveplugin;

import android.app.Application;

import com.bytedance.android.live.base.api.ILiveHostContextParam;
import com.bytedance.android.live.base.api.ILiveInitCallback;

public final class LiveReflectFacade {
    private LiveReflectFacade() {}

    public static void initLiveInPlugin(Application context, String appId, ILiveHostContextParam.Builder builder,
                                        boolean runInLiveProcess, ILiveInitCallback callback) {
        if (callback != null) callback.onLiveInitFinish();
    }
}
