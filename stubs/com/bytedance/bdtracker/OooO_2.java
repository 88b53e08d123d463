// Stand-in for the session of the RangersAppLog SDK (com.bytedance.bdtracker.OooO_2, as the code
// names it), which no registry here serves: it carries the session id.
package com.bytedance.bdtracker;

public final class OooO_2 {
    /** The session id. */
    public volatile String OooO0o0;

    public OooO_2(String sessionId) {
        this.OooO0o0 = sessionId;
    }
}
