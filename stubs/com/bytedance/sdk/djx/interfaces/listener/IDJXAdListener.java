// Stand-in for the short-drama SDK's ad listener (com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener),
// which no registry here serves. The stand-in shows no ads of its own, so it has nothing to report.
package com.bytedance.sdk.djx.interfaces.listener;

public abstract class IDJXAdListener {
}
