// Stand-in for the ad SDK plug-in API's value set as the plug-in side reads it
// (com.bykv.vk.openvk.api.proto.PluginValueSet), which no registry here serves.
package com.bykv.vk.openvk.api.proto;

import android.util.SparseArray;

public interface PluginValueSet {
    <T> T objectValue(int key, Class<T> cls);

    SparseArray<Object> sparseArray();
}
