// Stand-in for the APMInsight crash SDK's core (com.apm.insight.OooO_2, as the code names it), which
// no registry here serves: the context its crash monitor runs with in this process (null until the
// monitor is started) and the upload token it holds for each aid.
package com.apm.insight;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

public final class OooO_2 {
    public static volatile Context OooO0O0;

    /** The upload token given to the SDK for each aid. */
    public static final ConcurrentHashMap<String, String> tokens = new ConcurrentHashMap<>();

    private OooO_2() {}

    /** The token for this aid, or "" without one. */
    public static String OooO0oo(String aid) {
        String token = aid == null ? null : tokens.get(aid);
        return token == null ? "" : token;
    }
}
