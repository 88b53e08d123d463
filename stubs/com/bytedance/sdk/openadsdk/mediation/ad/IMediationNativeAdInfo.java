// Stand-in for the Pangle mediation native ad info (com.bytedance.sdk.openadsdk.mediation.ad.IMediationNativeAdInfo),
// which no registry here serves; the project only hands it on.
package com.bytedance.sdk.openadsdk.mediation.ad;

public interface IMediationNativeAdInfo {
}
