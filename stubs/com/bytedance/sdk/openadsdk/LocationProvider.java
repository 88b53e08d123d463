// Stand-in for the Pangle ad SDK's location source (com.bytedance.sdk.openadsdk.LocationProvider),
// which no registry here serves.
package com.bytedance.sdk.openadsdk;

public interface LocationProvider {
    double getLatitude();

    double getLongitude();
}
