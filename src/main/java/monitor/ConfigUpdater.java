/*
 * Keeps one process-wide record of the crash SDK's latest settings and runtime. update stores
 * both, together with the wall-clock time of the call, while holding the instance lock. Readers
 * read the volatile fields directly, without taking the lock.
 */
package monitor;

import env.RuntimeInfo;

/**
 * Holds the crash SDK's latest settings and the runtime they were applied in.
 */
public final class ConfigUpdater {

    private static final ConfigUpdater INSTANCE = new ConfigUpdater();

    public volatile Object config;
    public volatile RuntimeInfo runtimeInfo;
    public volatile long updateTime;

    public static ConfigUpdater getInstance() {
        return INSTANCE;
    }

    public synchronized void update(Object config, RuntimeInfo runtimeInfo) {
        this.config = config;
        this.runtimeInfo = runtimeInfo;
        this.updateTime = System.currentTimeMillis();
    }
}
