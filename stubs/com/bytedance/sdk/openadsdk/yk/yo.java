// Stand-in for the ad SDK's value-set builder (com.bytedance.sdk.openadsdk.yk.yo), which no registry
// here serves: b(key) names the slot that the next value goes in, b(value) puts a class there,
// b(key, value) puts a value under a key, and iz() gives the values by key.
package com.bytedance.sdk.openadsdk.yk;

import android.util.SparseArray;

public final class yo {
    private final SparseArray<Object> values = new SparseArray<>();
    private int key;

    private yo() {}

    public static yo b() {
        return new yo();
    }

    public yo b(int key) {
        this.key = key;
        return this;
    }

    public yo b(Class value) {
        values.put(key, value);
        return this;
    }

    public yo b(int key, Object value) {
        values.put(key, value);
        return this;
    }

    public SparseArray<Object> iz() {
        return values;
    }
}
