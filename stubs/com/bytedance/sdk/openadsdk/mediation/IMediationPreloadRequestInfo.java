// Stand-in for the Pangle mediation preload request info
// (com.bytedance.sdk.openadsdk.mediation.IMediationPreloadRequestInfo), which no registry here serves.
package com.bytedance.sdk.openadsdk.mediation;

import com.bytedance.sdk.openadsdk.AdSlot;

import java.util.List;

public interface IMediationPreloadRequestInfo {
    int getAdType();

    AdSlot getAdSlot();

    List<String> getPrimeRitList();
}
