// Stand-in for a keyed record of the short-drama SDK (com.bytedance.sdk.djx.proguard.j.a_2, as the
// code names it), which no registry here serves: i() is its key, unset (null) in this stand-in.
package com.bytedance.sdk.djx.proguard.j;

public class a_2 {
    private Object key;

    public Object i() {
        return key;
    }
}
