// Stand-in for the ad SDK plug-in API's ad loader (com.bykv.vk.openvk.api.proto.Loader), which no
// registry here serves; the project only hands it on.
package com.bykv.vk.openvk.api.proto;

public interface Loader {
}
