// Stand-in for the SDK thread library's task priority (com.bytedance.thread.priority.Priority), which no
// registry here serves: a higher value runs first.
package com.bytedance.thread.priority;

public enum Priority {
    LOW(1),
    NORMAL(5);

    private final int value;

    Priority(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
