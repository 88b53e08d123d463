// Stand-in for the APM SDK's network utility (com.bytedance.apm.common.utility), which no registry
// here serves: only the network type and the field that the project reads.
package com.bytedance.apm.common.utility;

public final class NetworkUtils {

    public enum NetworkType {
        NONE, MOBILE, WIFI
    }

    /** The network type last seen; nothing here updates it. */
    public static volatile NetworkType OooO00o = NetworkType.NONE;
}
