// Stand-in for the mini-video SDK's widget factory (com.bytedance.sdk.dp.IDPWidgetFactory), which no
// registry here serves. createDraw returns null until DPSdk.start has succeeded.
package com.bytedance.sdk.dp;

public interface IDPWidgetFactory {
    IDPWidget createDraw(DPWidgetDrawParams params);
}
