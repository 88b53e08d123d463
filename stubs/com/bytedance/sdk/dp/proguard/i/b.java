// Stand-in for a keyed model of the drama SDK (com.bytedance.sdk.dp.proguard.i.b), which no
// registry here serves: h() is its key and a() its value, unset (null) in this stand-in.
package com.bytedance.sdk.dp.proguard.i;

public class b {
    private Object key;
    private Object value;

    public Object h() {
        return key;
    }

    public Object a() {
        return value;
    }
}
