package com.bytedance.thread.priority;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The priority executor: the instance's construction makes the shared pool OooO0O0, whose queued
 * tasks run by their priority (comparable tasks, such as PriorityTasks, higher first; others in
 * any order).
 */
public final class OooO00o_2 {

    public static volatile OooO00o_2 OooO00o;
    public static volatile Executor OooO0O0;

    public OooO00o_2() {
        synchronized (OooO00o_2.class) {
            if (OooO0O0 == null) {
                ThreadPoolExecutor pool = new ThreadPoolExecutor(2, 2, 30L, TimeUnit.SECONDS,
                        new PriorityBlockingQueue<Runnable>(11, OooO00o_2::compare),
                        Executors.defaultThreadFactory());
                pool.allowCoreThreadTimeOut(true);
                OooO0O0 = pool;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static int compare(Runnable a, Runnable b) {
        try {
            return a instanceof Comparable ? ((Comparable<Object>) a).compareTo(b) : 0;
        } catch (ClassCastException e) {
            return 0;
        }
    }
}
