// Stand-in for the mediation SDK's logger (com.bytedance.msdk.b.nr.qp), which no registry here serves:
// b(tag, message) logs at debug level.
package com.bytedance.msdk.b.nr;

import android.util.Log;

public final class qp {
    private qp() {}

    public static void b(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
