// Stand-in for the Pangle mediation privacy config
// (com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig), which no registry here serves;
// the app sets none.
package com.bytedance.sdk.openadsdk.mediation.init;

public interface IMediationPrivacyConfig {
}
