/*
 * Static shortcuts over ProcessInfo; isMainProcess builds a fresh ProcessInfo, so it reads the
 * process name again on each call.
 */
package process;

import android.content.Context;

public final class ProcessUtils {

    public static String getProcessName() {
        return ProcessInfo.getCurrentProcessName();
    }

    public static boolean isMainProcess(Context context) {
        return ProcessInfo.from(context).mainProcess;
    }
}
