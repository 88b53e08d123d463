// Stand-in for the SDK thread library's priority executor holder (com.bytedance.thread.priority.OooO00o_2,
// as the code names it), which no registry here serves. Creating it sets OooO0O0: one worker thread from
// PriorityThreadFactory that takes queued PriorityTasks highest priority first (other Runnables rank
// as NORMAL); the idle worker ends after a minute.
package com.bytedance.thread.priority;

import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class OooO00o_2 {
    public static volatile OooO00o_2 OooO00o;
    public static Executor OooO0O0;

    public OooO00o_2() {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS,
                new PriorityBlockingQueue<>(11, OooO00o_2::compare),
                new PriorityThreadFactory(Priority.NORMAL, null));
        executor.allowCoreThreadTimeOut(true);
        OooO0O0 = executor;
    }

    private static int compare(Runnable a, Runnable b) {
        if (a instanceof PriorityTask && b instanceof PriorityTask) return ((PriorityTask) a).compareTo(b);
        return Integer.compare(value(b), value(a));
    }

    private static int value(Runnable task) {
        return (task instanceof PriorityTask ? ((PriorityTask) task).priority : Priority.NORMAL).getValue();
    }
}
