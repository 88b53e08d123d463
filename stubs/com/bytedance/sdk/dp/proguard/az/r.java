// Stand-in for a helper of the mini-video SDK (com.bytedance.sdk.dp.proguard.az.r), which no registry
// here serves: a_2(first, second) pairs two strings.
package com.bytedance.sdk.dp.proguard.az;

import android.util.Pair;

public final class r {
    private r() {}

    public static Pair<String, String> a_2(String first, String second) {
        return new Pair<>(first, second);
    }
}
