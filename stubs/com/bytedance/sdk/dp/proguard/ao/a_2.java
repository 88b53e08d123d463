// Stand-in for a request-parameter builder of the mini-video SDK (com.bytedance.sdk.dp.proguard.ao.a_2, as
// the code names it), which no registry here serves: a(key, value) adds a parameter and returns the
// builder.
package com.bytedance.sdk.dp.proguard.ao;

import java.util.LinkedHashMap;
import java.util.Map;

public class a_2 {
    private final Map<String, Object> params = new LinkedHashMap<>();

    public a_2 a(String key, Object value) {
        params.put(key, value);
        return this;
    }
}
