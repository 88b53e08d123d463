// Stand-in for APMInsight's process helper (com.bytedance.apm.common.utility.OooO0O0_2, as the code
// names it), which no registry here serves: the name of the current process.
package com.bytedance.apm.common.utility;

import android.app.Application;

public final class OooO0O0_2 {
    private OooO0O0_2() {}

    public static String OooO00o() {
        return Application.getProcessName();
    }
}
