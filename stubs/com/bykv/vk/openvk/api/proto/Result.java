// Stand-in for the ad SDK plug-in API's call result (com.bykv.vk.openvk.api.proto.Result), which
// no registry here serves.
package com.bykv.vk.openvk.api.proto;

public interface Result {
    int code();

    boolean isSuccess();

    String message();

    ValueSet values();
}
