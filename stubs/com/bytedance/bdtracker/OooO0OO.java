// Stand-in for the tracking engine of the RangersAppLog SDK (com.bytedance.bdtracker.OooO0OO, as the
// code names it), which no registry here serves: it belongs to one app id's tracker instance.
package com.bytedance.bdtracker;

import app.json.AppLog2;

public final class OooO0OO {
    /** The tracker instance the engine works for. */
    public final AppLog2 OooO0Oo;

    public OooO0OO(AppLog2 appLog) {
        this.OooO0Oo = appLog;
    }
}
