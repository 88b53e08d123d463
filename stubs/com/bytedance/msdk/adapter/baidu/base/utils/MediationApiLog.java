// Stand-in for the mediation SDK's Baidu-adapter logger
// (com.bytedance.msdk.adapter.baidu.base.utils.MediationApiLog), which no registry here serves: i(message)
// logs at info level.
package com.bytedance.msdk.adapter.baidu.base.utils;

import android.util.Log;

public final class MediationApiLog {
    private MediationApiLog() {}

    public static void i(String message) {
        Log.i("MediationApiLog", String.valueOf(message));
    }
}
