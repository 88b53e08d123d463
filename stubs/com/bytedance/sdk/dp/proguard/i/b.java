// Stand-in for a keyed model of the drama SDK (com.bytedance.sdk.dp.proguard.i.b), which no
// registry here serves: h() is its key, unset (null) in this stand-in.
package com.bytedance.sdk.dp.proguard.i;

public class b {
    private Object key;

    public Object h() {
        return key;
    }
}
