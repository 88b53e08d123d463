// Stand-in for the Kuaishou ad SDK's logger (com.kwad.sdk.core.d.c), which no registry here
// serves: d(tag, message) logs at debug level.
package com.kwad.sdk.core.d;

import android.util.Log;

public final class c {
    private c() {}

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
