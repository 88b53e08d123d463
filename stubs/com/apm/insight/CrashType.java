// Stand-in for CrashType of the APMInsight crash SDK (com.apm.insight), which no registry here
// serves: the kinds of crash report, each with its lower-case name.
package com.apm.insight;

import java.util.Locale;

public enum CrashType {
    LAUNCH, JAVA, NATIVE, ANR, BLOCK, ENSURE, CUSTOM_JAVA, DART;

    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
