// Stand-in for a result type of the mini-video SDK (com.bytedance.sdk.dp.proguard.i.d), which no
// registry here serves: a() gives a new, empty one.
package com.bytedance.sdk.dp.proguard.i;

public class d {
    public static d a() {
        return new d();
    }
}
