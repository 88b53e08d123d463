/*
 * Captures the process name, pid and wall-clock time as one immutable value.
 */
package env;

import android.os.Process;

import process.ProcessInfo;

/**
 * Where and when the crash SDK runs: the process and the time.
 */
public final class RuntimeInfo {

    public final String processName;
    public final int pid;
    public final long time;

    private RuntimeInfo(String processName, int pid, long time) {
        this.processName = processName;
        this.pid = pid;
        this.time = time;
    }

    /**
     * Each call builds a new snapshot, so time is the moment of that call.
     */
    public static RuntimeInfo current() {
        return new RuntimeInfo(ProcessInfo.getCurrentProcessName(), Process.myPid(), System.currentTimeMillis());
    }
}
