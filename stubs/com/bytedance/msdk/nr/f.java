// Stand-in for an init step of the mediation SDK (com.bytedance.msdk.nr.f), which no registry here
// serves. Like the other ad-service stand-ins it does nothing, so the project's code runs on.
package com.bytedance.msdk.nr;

import com.bytedance.msdk.api.b.iz;
import com.bytedance.msdk.core.vt.vt;
import com.bytedance.msdk.iz.qp;

import java.util.HashMap;

public final class f {
    private f() {}

    public static void b(yo config, iz adConfig, vt capabilities, qp extra, HashMap perfMap) {}
}
