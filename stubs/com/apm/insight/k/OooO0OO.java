// Stand-in for the APMInsight crash SDK's crash-monitor starter (com.apm.insight.k.OooO0OO, as the
// code names it), which no registry here serves: started once for the main process, it keeps that
// process's info and sets the SDK's context for it.
package com.apm.insight.k;

import com.apm.insight.OooO_2;

import process.ProcessInfo;

public final class OooO0OO {
    private static final OooO0OO instance = new OooO0OO();

    /** The process the monitor was started for; null until then. */
    public volatile ProcessInfo process;

    public static OooO0OO OooO0O0() {
        return instance;
    }

    public void OooO0o(ProcessInfo info) {
        process = info;
        OooO_2.OooO0O0 = info.context;
    }
}
