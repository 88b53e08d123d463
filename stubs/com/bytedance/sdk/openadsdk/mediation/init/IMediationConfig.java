// Stand-in for the Pangle mediation init config (com.bytedance.sdk.openadsdk.mediation.init.IMediationConfig),
// which no registry here serves; the app sets none.
package com.bytedance.sdk.openadsdk.mediation.init;

public interface IMediationConfig {
}
