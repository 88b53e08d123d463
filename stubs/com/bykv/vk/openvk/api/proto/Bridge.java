// Stand-in for the ad SDK plug-in API's call bridge (com.bykv.vk.openvk.api.proto.Bridge), which
// no registry here serves.
package com.bykv.vk.openvk.api.proto;

public interface Bridge {
    <T> T call(int action, ValueSet values, Class<T> returnType);
}
