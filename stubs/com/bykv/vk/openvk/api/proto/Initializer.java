// Stand-in for the ad SDK plug-in API's initializer (com.bykv.vk.openvk.api.proto.Initializer),
// which no registry here serves.
package com.bykv.vk.openvk.api.proto;

import android.content.Context;

public interface Initializer {
    Manager getManager();

    void init(Context context, ValueSet values);

    boolean isInitSuccess();
}
