// Stand-in for the Pangle ad SDK's plug-in flag check (com.bytedance.sdk.openadsdk.yk.qp.yo), which no
// registry here serves: b(flag) is true when the flag says value sets come plain, not nested.
package com.bytedance.sdk.openadsdk.yk.qp;

public final class yo {
    private yo() {}

    public static boolean b(Object flag) {
        return Boolean.TRUE.equals(flag);
    }
}
