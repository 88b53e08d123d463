// Stand-in for the Pangle ad SDK's exit-install listener
// (com.bytedance.sdk.openadsdk.downloadnew.core.ExitInstallListener), which no registry here serves.
package com.bytedance.sdk.openadsdk.downloadnew.core;

public interface ExitInstallListener {
    void onExitInstall();
}
