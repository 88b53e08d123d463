// Stand-in for the Pangle mediation express view request
// (com.bytedance.sdk.openadsdk.mediation.ad.bridge.proxy.model.ExpressViewParams), which no registry here
// serves; the project only hands it on.
package com.bytedance.sdk.openadsdk.mediation.ad.bridge.proxy.model;

public class ExpressViewParams {
}
