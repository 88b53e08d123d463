// Stand-in for an init step of the mediation SDK (com.bytedance.msdk.nr.qp_2, as the code names
// it), which no registry here serves. Like the other ad-service stand-ins it does nothing, so the
// project's code runs on.
package com.bytedance.msdk.nr;

import android.content.Context;

import java.util.HashMap;

public final class qp_2 {
    private qp_2() {}

    public static void b(Context context, yo config, HashMap mapCache) {}
}
