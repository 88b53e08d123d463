// Stand-in for the mini-video SDK's clock (com.bytedance.sdk.dp.utils.r), which no registry here serves:
// a() is the shared clock, c() the current time in milliseconds.
package com.bytedance.sdk.dp.utils;

public final class r {
    private static final r INSTANCE = new r();

    private r() {}

    public static r a() {
        return INSTANCE;
    }

    public long c() {
        return System.currentTimeMillis();
    }
}
