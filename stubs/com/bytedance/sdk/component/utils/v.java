// Stand-in for the ad SDK's internal logger (com.bytedance.sdk.component.utils.v), which no
// registry here serves: b(Throwable) logs a caught throwable and goes on.
package com.bytedance.sdk.component.utils;

import android.util.Log;

public final class v {
    private v() {}

    public static void b(Throwable t) {
        Log.w("v", t);
    }
}
