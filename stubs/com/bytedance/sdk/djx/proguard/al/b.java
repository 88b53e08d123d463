// Stand-in for the short-drama SDK's error-message table (com.bytedance.sdk.djx.proguard.al.b), which
// no registry here serves: the message for an SDK message code.
package com.bytedance.sdk.djx.proguard.al;

public final class b {
    private b() {}

    public static String a(int code) {
        return "DJX error " + code;
    }
}
