// Stand-in for the ad SDK's SharedPreferences factory (com.bytedance.sdk.openadsdk.ats.qp), which
// no registry here serves: the named preferences file of the context.
package com.bytedance.sdk.openadsdk.ats;

import android.content.Context;
import android.content.SharedPreferences;

public final class qp {
    private qp() {}

    public static SharedPreferences b(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }
}
