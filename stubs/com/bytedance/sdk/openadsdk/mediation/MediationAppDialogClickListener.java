// Stand-in for the Pangle mediation app dialog click listener
// (com.bytedance.sdk.openadsdk.mediation.MediationAppDialogClickListener), which no registry here serves.
package com.bytedance.sdk.openadsdk.mediation;

public interface MediationAppDialogClickListener {
    void onButtonClick(int buttonType);
}
