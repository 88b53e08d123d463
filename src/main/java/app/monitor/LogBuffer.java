/*
 * Buffers log records for one app id in memory and writes them in batches to the shared
 * LogDatabase. addLog queues a record, and flush moves the whole queue into the database, either
 * when forced or when onTimeEvent finds the batch large or old enough. Setting paused stops both
 * queuing and timed flushing.
 */
package app.monitor;

import android.content.Context;

import java.util.LinkedList;

import app.locallog.LocalLog;

import app.event.TimeListener;

import org.json.JSONObject;

public final class LogBuffer implements TimeListener {
    public final LogDatabase logDb;
    public final String appId;
    public final LinkedList<LocalLog> pending = new LinkedList<>();
    public long lastFlushTime = 0;
    public boolean paused = false;

    /**
     * Creates the shared LogDatabase only if none exists yet, checking again under the
     * DbHelper.class lock so that racing constructors see one instance.
     */
    public LogBuffer(Context context, String appId) {
        if (LogDatabase.instance == null) {
            synchronized (DbHelper.class) {
                if (LogDatabase.instance == null) {
                    LogDatabase.instance = new LogDatabase(context);
                }
            }
        }
        this.logDb = LogDatabase.instance;
        this.appId = appId;
    }

    public final void addLog(String type, String type2, JSONObject data) {
        if (!paused && data != null) {
            LocalLog log = new LocalLog(appId, type, type2, data.toString(), System.currentTimeMillis());
            // With 200 or more records queued, the queue is written out first, before this record
            // is added.
            if (pending.size() >= 200) {
                flush(System.currentTimeMillis(), true);
            }

            synchronized (pending) {
                pending.add(log);
            }
        }
    }

    /**
     * Returns true only when it writes. Unforced flushes wait for at least 5 records or more than
     * 120000 ms since the last flush: 3 records 60 s after the last flush return false, and the
     * same 3 at 130 s are written.
     */
    public final boolean flush(long time, boolean forceFlush) {
        int count = pending.size();
        if (count <= 0) {
            return false;
        } else if (!forceFlush
                && count < 5
                && time - lastFlushTime <= 120000) {
            return false;
        } else {
            lastFlushTime = time;
            LinkedList list;
            synchronized (pending) {
                // Copying and clearing under the lock hands the batch to the database without
                // holding the lock during the insert.
                list = new LinkedList(pending);
                pending.clear();
            }

            if (list.size() != 0) {
                try {
                    logDb.insertLogs(this.appId, list);
                } catch (Exception ignored) {
                }
            }

            return true;
        }
    }

    @Override
    public final void onTimeEvent(long time) {
        if (!paused) {
            flush(time, false);
        }
    }
}
