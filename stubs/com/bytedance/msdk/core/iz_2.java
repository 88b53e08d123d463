// Stand-in for the mediation SDK's context holder (com.bytedance.msdk.core.iz_2, as the code names
// it), which no registry here serves: the context that the SDK was started with, null before.
package com.bytedance.msdk.core;

import android.content.Context;

public final class iz_2 {
    private static volatile Context context;

    private iz_2() {}

    public static Context getContext() {
        return context;
    }
}
