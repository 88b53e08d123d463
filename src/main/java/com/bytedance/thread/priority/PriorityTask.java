/*
 * Abstract runnable task that sorts by the numeric value of its priority field, which every
 * instance sets to NORMAL when it is constructed.
 */
package com.bytedance.thread.priority;

import java.util.UUID;

public abstract class PriorityTask implements Comparable, Runnable {
    public final Priority priority = Priority.NORMAL;

    public PriorityTask() {
        UUID.randomUUID().toString();
        String.valueOf(System.nanoTime());
    }

    // Tasks with a higher priority value sort first.
    @Override
    public final int compareTo(Object obj) {
        // The cast throws ClassCastException if the other object is not a PriorityTask.
        PriorityTask priorityTask = (PriorityTask) obj;
        Priority priority = this.priority;
        if (priority.getValue() < priorityTask.priority.getValue()) {
            return 1;
        }
        return priority.getValue() > priorityTask.priority.getValue() ? -1 : 0;
    }
}
