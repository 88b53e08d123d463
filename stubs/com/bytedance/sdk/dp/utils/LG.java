// Stand-in for the mini-video SDK's logger (com.bytedance.sdk.dp.utils.LG), which no registry here
// serves: d(tag, message) logs at debug level.
package com.bytedance.sdk.dp.utils;

import android.util.Log;

public final class LG {
    private LG() {}

    public static void d(String tag, String message) {
        Log.d(String.valueOf(tag), String.valueOf(message));
    }
}
