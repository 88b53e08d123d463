// Stand-in for the ad SDK plug-in API's manager (com.bykv.vk.openvk.api.proto.Manager), which no
// registry here serves.
package com.bykv.vk.openvk.api.proto;

import android.content.Context;

public interface Manager {
    Loader createLoader(Context context);

    Bridge getBridge(int type);

    ValueSet values();
}
