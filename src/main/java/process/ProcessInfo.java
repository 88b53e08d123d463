/*
 * Takes a snapshot of the current process: from reads the process name once, and the constructor
 * marks the process as main when that name equals the package name. Both static name getters end
 * at Application.getProcessName, which exists from API 28.
 */
package process;

import android.app.Application;
import android.content.Context;

/**
 * The current process: its name, and whether it is the app's main process (named as the package).
 */
public final class ProcessInfo {

    public final Context context;
    public final String processName;
    public final boolean mainProcess;

    private ProcessInfo(Context context, String processName) {
        this.context = context;
        this.processName = processName;
        // A null name counts as not main. A secondary process named like "pkg:remote" differs from
        // the package "pkg", so it is not main either.
        this.mainProcess = processName != null && processName.equals(context.getPackageName());
    }

    public static ProcessInfo from(Context context) {
        return new ProcessInfo(context, getCurrentProcessName());
    }

    public static String getCurrentProcessName() {
        return Application.getProcessName();
    }

    public static String getProcessName() {
        return getCurrentProcessName();
    }
}
