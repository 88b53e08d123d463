/*
 * Builds named, non-daemon SdkThread instances and picks each thread's Java priority from the
 * Priority given to the factory. Each factory draws one number from a pool counter shared by all
 * factories, then numbers its own threads from 1.
 */
package com.bytedance.thread.priority;

import android.text.TextUtils;

import app.util.UiHelper;
import com.bytedance.sdk.component.thread.executor.SdkThread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class PriorityThreadFactory implements ThreadFactory {
    public static final AtomicInteger poolNumber = new AtomicInteger(1);
    public final AtomicInteger threadNumber = new AtomicInteger(1);
    public final Priority priority;
    public final ThreadGroup threadGroup;
    public final String namePrefix;

    public PriorityThreadFactory(Priority priority, String name) {
        this.priority = priority;
        SecurityManager securityManager = System.getSecurityManager();
        // New threads join the security manager's thread group when one is installed, and
        // otherwise the creating thread's group.
        this.threadGroup = securityManager != null ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
        if (TextUtils.isEmpty(name)) {
            this.namePrefix = "ttdefault-" + poolNumber.getAndIncrement() + "-thread-";
            return;
        }
        // The name and pool number are joined with no separator, so the name "io" with pool number
        // 2 gives the prefix "io2-thread-".
        this.namePrefix = UiHelper.newStringBuilder(name).append(poolNumber.getAndIncrement()).append("-thread-").toString();
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new SdkThread(this.threadGroup, runnable, this.namePrefix + this.threadNumber.getAndIncrement(), 0L);
        if (thread.isDaemon()) {
            thread.setDaemon(false);
        }
        Priority priority = this.priority;
        // A LOW priority maps to MIN_PRIORITY. Any other or null priority keeps 5 if the new
        // thread already has it, and otherwise sets 3.
        if (priority == null || priority.getValue() != Priority.LOW.getValue()) {
            if (thread.getPriority() != Thread.NORM_PRIORITY) {
                thread.setPriority(3);
            } else {
                thread.setPriority(Thread.NORM_PRIORITY);
            }
        } else {
            thread.setPriority(Thread.MIN_PRIORITY);
        }
        return thread;
    }
}
