// Stand-in for the Pangle ad SDK's plug-in state (com.bytedance.sdk.openadsdk.core.fm_2, as the code
// names it), which no registry here serves. iz is the plug-in's flag for plain value sets: unset (null)
// here, since this stand-in's bridges hand value sets nested under -99999979.
package com.bytedance.sdk.openadsdk.core;

public final class fm_2 {
    private fm_2() {}

    public static Object iz;
}
