// Stand-in for SDKMonitorUtils, the ByteDance SDK monitor's per-aid control (bundled with the APM
// and ad SDKs), which no registry here serves. It keeps what the upload replies set (the collect
// delay and the stop-collect switch, which pauses the aid's LogBuffer on the event timer); on the
// server's "drop all data" it deletes the aid's stored monitor logs (monitor_log) and its queued
// reports (the send queue).
package com.bytedance.framwork.core.apm;

import java.util.concurrent.ConcurrentHashMap;

import app.event.EventManager;
import app.event.TimeListener;
import app.log.sender.LogStorage;
import app.monitor.LogBuffer;
import app.monitor.LogDatabase;

public final class SDKMonitorUtils {

    private static final ConcurrentHashMap<String, SDKMonitorUtils> instances = new ConcurrentHashMap<>();

    public final String aid;
    /** 0 is the monitor's own collect rhythm. */
    public volatile long collectDelay;
    public volatile boolean stopCollect;

    private SDKMonitorUtils(String aid) {
        this.aid = aid;
    }

    public static SDKMonitorUtils getInstance(String aid) {
        return instances.computeIfAbsent(aid, SDKMonitorUtils::new);
    }

    public void setCollectDelay(long delayMillis) {
        collectDelay = delayMillis;
    }

    public void restoreCollectDelay() {
        collectDelay = 0;
    }

    public void setStopCollect(boolean stop) {
        stopCollect = stop;
        for (TimeListener listener : EventManager.InstanceHolder.instance.listeners) {
            if (listener instanceof LogBuffer && aid.equals(((LogBuffer) listener).appId)) {
                ((LogBuffer) listener).paused = stop;
            }
        }
    }

    public void deleteAllLogs() {
        LogDatabase database = LogDatabase.instance;
        if (database == null || database.db == null) {
            return;
        }
        synchronized (database) {
            int deleted = database.db.delete("monitor_log", "aid = ?", new String[]{aid});
            database.addCount(aid, -deleted);
        }
    }

    public void dropAllData() {
        LogStorage storage = LogStorage.instance;
        if (storage != null) {
            // Every queued report of this aid's channel, whatever its age.
            storage.purgeExpired(-1, -1L, aid);
        }
    }
}
