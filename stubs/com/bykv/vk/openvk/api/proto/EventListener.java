// Stand-in for the ad SDK plug-in API's event listener (com.bykv.vk.openvk.api.proto.EventListener),
// which no registry here serves.
package com.bykv.vk.openvk.api.proto;

public interface EventListener {
    ValueSet onEvent(int type, Result result);
}
