// Stand-in for the APMInsight crash SDK's native-crash monitor (com.apm.insight.nativecrash.
// NativeImpl), which no registry here serves: there is no native library here, so starting it only
// marks it started.
package com.apm.insight.nativecrash;

public final class NativeImpl {
    public static volatile boolean started;

    private NativeImpl() {}

    public static void OooOo() {
        started = true;
    }
}
