// Stand-in for the mini-video SDK's ad listener (com.bytedance.sdk.dp.IDPAdListener), which no
// registry here serves. The stand-in shows no ads of its own, so it has nothing to report.
package com.bytedance.sdk.dp;

public abstract class IDPAdListener {
}
