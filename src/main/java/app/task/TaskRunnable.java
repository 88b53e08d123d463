/*
 * Runs one of two jobs, chosen by mode, on whatever thread executes it. Mode 0 treats target as a
 * NetworkReporter and tells its callback chain to record the payload hash. Any other mode treats
 * target as a Context and runs startup: early init, then either a main-process step or a native
 * step, then a config update and the scheduling of startup tasks on the worker thread's handler.
 * The config-and-schedule block appears twice, once in the finally after an initialization failure
 * and once on the normal path, so it runs in both cases.
 */
package app.task;

import bootstrap.EarlyInit;

import android.content.Context;
import android.os.Handler;

import com.apm.insight.OooO_2;
import com.apm.insight.k.OooO0OO;
import com.apm.insight.nativecrash.NativeImpl;

import java.util.ArrayList;

import env.RuntimeInfo;

import logging.DownloadInfo;

import monitor.ConfigUpdater;
import monitor.WorkerThread;

import process.ProcessInfo;
import process.ProcessUtils;

import scheduler.ScheduledTask;
import scheduler.StartupTask;

public final class TaskRunnable implements Runnable {
    /**
     * 0 selects the report-hash path; every other value selects the startup path.
     */
    public final int mode;
    /**
     * Holds a NetworkReporter in mode 0 and a Context otherwise; a mismatch throws
     * ClassCastException at the cast.
     */
    public final Object target;

    public TaskRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {

        switch (mode) {
            case 0:
                ((ReportTask) ((NetworkReporter) target).callback).recordHash();
                break;
            default:
                try {
                    // A failure here is swallowed so the process-specific step below still runs.
                    EarlyInit.init();
                } catch (Throwable ignored) {
                }
                try {
                    // The main process passes process info built from the context; any other
                    // process takes the native branch.
                    if (ProcessUtils.isMainProcess((Context) target)) {
                        OooO0OO.OooO0O0().OooO0o(ProcessInfo.from((Context) target));
                    } else {
                        NativeImpl.OooOo();
                    }
                } catch (Throwable t) {
                    try {
                        // The finally makes the config update and scheduling run even if this
                        // failure hook throws, although such a throw then propagates out of run.
                        DownloadInfo.onInitFailed();
                    } finally {
                        ConfigUpdater.getInstance().update(com.apm.insight.OooOO0_2.OooO0OO().OooO0O0(), RuntimeInfo.current());
                        // Scheduling needs both the worker handler and that static field; if
                        // either is null, no tasks are posted.
                        if (WorkerThread.getInstance().handler != null && OooO_2.OooO0O0 != null) {
                            Handler handler = WorkerThread.getInstance().handler;
                            Context context = (Context) target;
                            // At most one task is added, so the size log reads 0 or 1, and only
                            // the main process gets the StartupTask.
                            ArrayList tasks = new ArrayList(3);
                            if (ProcessUtils.isMainProcess(context)) {
                                tasks.add(new StartupTask(handler));
                            }
                            ArrayList<ScheduledTask> scheduled = tasks;
                            DownloadInfo.log("[ScheduleTaskManager] execute, task size=" + tasks.size());
                            for (ScheduledTask runnable : scheduled) {
                                try {
                                    long delay = runnable.delayMillis;
                                    Handler handler2 = runnable.handler;
                                    // A positive delay posts with that delay, while zero or a
                                    // negative value posts at once. Each post is guarded, so one
                                    // failing task does not stop the rest.
                                    if (delay > 0L) {
                                        handler2.postDelayed(runnable, delay);
                                    } else {
                                        handler2.post(runnable);
                                    }
                                } catch (Throwable ignored) {
                                }
                            }
                        }
                    }
                    // Leaves the switch so the normal-path copy below does not run a second time.
                    break;
                }
                // Reached only when the init step did not throw.
                ConfigUpdater.getInstance().update(com.apm.insight.OooOO0_2.OooO0OO().OooO0O0(), RuntimeInfo.current());
                if (WorkerThread.getInstance().handler != null && OooO_2.OooO0O0 != null) {
                    Handler handler = WorkerThread.getInstance().handler;
                    Context context = (Context) target;
                    ArrayList tasks = new ArrayList(3);
                    if (ProcessUtils.isMainProcess(context)) {
                        tasks.add(new StartupTask(handler));
                    }
                    ArrayList<ScheduledTask> scheduled = tasks;
                    DownloadInfo.log("[ScheduleTaskManager] execute, task size=" + tasks.size());
                    for (ScheduledTask runnable : scheduled) {
                        try {
                            long delay = runnable.delayMillis;
                            Handler handler2 = runnable.handler;
                            if (delay > 0L) {
                                handler2.postDelayed(runnable, delay);
                            } else {
                                handler2.post(runnable);
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                }
                break;
        }
    }
}
