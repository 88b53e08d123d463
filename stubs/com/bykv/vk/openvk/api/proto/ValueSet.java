// Stand-in for the ad SDK plug-in API's keyed value set (com.bykv.vk.openvk.api.proto.ValueSet),
// which no registry here serves: typed reads by key, and the array behind them.
package com.bykv.vk.openvk.api.proto;

import android.util.SparseArray;

public interface ValueSet {
    int intValue(int key, int defaultValue);

    long longValue(int key);

    float floatValue(int key, float defaultValue);

    double doubleValue(int key);

    boolean booleanValue(int key, boolean defaultValue);

    String stringValue(int key, String defaultValue);

    <T> T objectValue(int key, Class<T> cls);

    SparseArray<Object> sparseArray();
}
