// Stand-in for the short-drama SDK's error texts (com.bytedance.sdk.djx.proguard.al.b), which no
// registry here serves: a(code) gives the text for an error code, here the code itself.
package com.bytedance.sdk.djx.proguard.al;

public final class b {
    private b() {}

    public static String a(int code) {
        return String.valueOf(code);
    }
}
