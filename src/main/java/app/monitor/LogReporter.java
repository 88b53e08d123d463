/*
 * Sends stored log rows for one app id and deletes the ones that were sent. register adds the
 * reporter to the LogSendManager timer listeners and stores a LogUploader for the app id, so the
 * send path depends on it. Each tick calls reportPending, which reads up to reportCount of the
 * oldest rows, wraps them as JSON, hands them to that writer through sendBatch and deletes rows up
 * to the highest id sent. refreshConfig supplies the interval, count and header; with no header,
 * sendBatch fails and rows remain in the database.
 */
package app.monitor;

import android.content.Context;
import android.database.Cursor;
import android.os.Message;
import android.text.TextUtils;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import app.locallog.LocalLog;

import app.monitor2.LogRegistry;
import app.monitor2.LogUploader;
import app.monitor2.LogWriter;

import app.event.DelayedHandler;
import app.event.LogSendManager;
import app.event.TimeListener;

import app.config.ConfigRegistry;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LogReporter implements TimeListener {
    public final Context context;
    public final LogDatabase logDb;
    public final String appId;
    public long lastReportTime = 0L;
    /**
     * Seconds allowed between unforced reports.
     */
    public int reportInterval = 120;
    /**
     * Pending-row threshold for an early report and also the row limit per report.
     */
    public int reportCount = 100;
    public JSONObject header;
    public volatile boolean enabled = true;
    public volatile boolean paused = false;
    /**
     * sessionStart and sessionTimeout are only read here, in onTimeEvent.
     */
    public long sessionStart;
    public long sessionTimeout;

    public LogReporter(Context context, String appId) {
        this.context = context;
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

    /**
     * Only the listener add and tick reschedule are guarded, so the writer is stored even if they
     * throw.
     */
    public final void register() {
        LogSendManager manager = LogSendManager.InstanceHolder.instance;
        DelayedHandler delayedHandler = manager.handler;
        try {
            manager.listeners.add(this);
            Runnable tickTask = manager.tickTask;
            // restart the periodic tick 30 seconds from now
            delayedHandler.removeCallbacks(tickTask);
            delayedHandler.postDelayed(Message.obtain(delayedHandler.handler, tickTask), 30000L);
        } catch (Throwable ignored) {
        }
        LogRegistry.writers.put(appId, new LogUploader(context, appId));
    }

    /**
     * True only if the writer accepted the message. An empty array gives false without building a
     * message, and any exception, such as a missing writer for appId, also gives false.
     */
    public final boolean sendBatch(JSONArray data) {
        try {
            JSONObject obj = new JSONObject();
            if (data.length() == 0) {
                return false;
            }
            obj.put("data", data);
            if (header != null) {
                obj.put("header", header);
                String msg = obj.toString();
                return !TextUtils.isEmpty(msg) && LogRegistry.writers.get(appId).enqueue(msg);
            } else {
                // Without a header nothing is sent, and the rows stay for a later report.
                return false;
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    @Override
    public final void onTimeEvent(long time) {
        // Once more than sessionTimeout ms have passed since sessionStart, reporting is enabled
        // again and the timeout is cleared so this runs once.
        if (sessionTimeout > 0 && (time - sessionStart) > sessionTimeout) {
            enabled = true;
            sessionTimeout = 0;
        }
        reportPending(false);
    }

    /**
     * Returns true when disabled, paused, with nothing pending or when the query fails; false when
     * throttled, when the batch fails to build or when the send fails; otherwise the send result.
     */
    public final boolean reportPending(boolean isBatch) {
        if (!enabled || paused) {
            return true;
        }
        boolean result = true;
        long reportTime = System.currentTimeMillis();
        LogDatabase database = logDb;
        String aid = appId;
        int pendingCount;
        // the per-aid count is cached and re-read from the database after 10 cached reads
        synchronized (database) {
            // Cache values 0 through 10 all use the cached count, so eleven cached reads occur
            // between database counts.
            if (database.cacheCount <= 10 && database.countsByAid.containsKey(aid)) {
                pendingCount = (Integer) database.countsByAid.get(aid);
                database.cacheCount++;
            } else {
                pendingCount = database.countByAid(aid);
                database.countsByAid.put(aid, pendingCount);
                database.cacheCount = 0;
            }
        }
        if (pendingCount <= 0) {
            return true;
        }
        // With the defaults 100 and 120, 40 pending rows 90 s after the last report wait, while
        // 150 pending rows are sent at once, up to 100 of them.
        if (!isBatch && pendingCount <= reportCount
                && (reportTime - lastReportTime) / 1000 <= reportInterval) {
            return false;
        }
        // The timer restarts here, so a failed query or send still delays the next unforced report
        // by reportInterval.
        lastReportTime = reportTime;
        int limit = reportCount;
        Cursor cursor = null;
        List<LocalLog> all = null;
        try {
            cursor = logDb.db.query("monitor_log", LogDatabase.columns, "aid= ?",
                    new String[]{appId}, null, null, "_id ASC ", "" + limit);
            if (cursor.getCount() != 0) {
                LinkedList<LocalLog> rows = new LinkedList<>();
                all = rows;
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(cursor.getColumnIndex("_id"));
                    String rowData = cursor.getString(cursor.getColumnIndex("data"));
                    rows.add(new LocalLog(id, rowData));
                }
            }
        } catch (Throwable e) {
            // A failed query leaves an empty list, so nothing is sent and result stays true.
            all = Collections.emptyList();
        }
        LogDatabase.closeQuietly(cursor);
        if (all != null && all.size() != 0) {
            result = false;
            long maxId = -1;
            try {
                JSONArray data = new JSONArray();
                LinkedList<LocalLog> items = new LinkedList<>();
                for (LocalLog localLog : all) {
                    // The highest id is tracked for every row, including rows whose data fails to
                    // parse and is skipped, so after a successful send those rows are deleted too.
                    if (localLog.id > maxId) {
                        maxId = localLog.id;
                    }
                    String text = localLog.data;
                    items.add(localLog);
                    try {
                        JSONObject obj = new JSONObject(text);
                        obj.put("log_id", localLog.id);
                        // log_id and d_s_t are added to every payload; d_s_t is the time the batch
                        // was built.
                        obj.put("d_s_t", System.currentTimeMillis());
                        JSONObject item = new JSONObject();
                        item.put("payload", obj);
                        item.put("log_type", obj.opt("log_type"));
                        data.put(item);
                    } catch (Throwable e1) {
                    }
                }
                // When every row failed to parse, the array is empty, sendBatch returns false and
                // the rows are kept.
                result = sendBatch(data);
                if (!result) {
                    return result;
                }
            } catch (Throwable e) {
                return result;
            }
            try {
                // Deletion happens only after the writer accepted the batch; a failed delete
                // leaves the rows to be sent again.
                deleteLogsUpTo(maxId);
            } catch (Throwable e) {
            }
        }
        return result;
    }

    /**
     * Deletes this app's rows with _id up to maxId and lowers the cached count by the number
     * removed. maxId below zero, as when no rows were read, returns -1 and deletes nothing.
     */
    public final int deleteLogsUpTo(long maxId) {
        LogDatabase database = logDb;
        String aid = this.appId;
        int deleted;
        synchronized (database) {
            if (database.db != null && maxId >= 0L) {
                String[] args = {aid, String.valueOf(maxId)};
                deleted = database.db.delete("monitor_log", "aid = ? AND _id<= ? ", args);
                database.addCount(aid, deleted * -1);
            } else {
                deleted = -1;
            }
        }
        return deleted;
    }

    /**
     * Reads settings for appId from ConfigRegistry; with no id or no config, the defaults 120, 100
     * and no header are used.
     */
    public final void refreshConfig() {
        String aid = appId;
        int interval;
        if (!TextUtils.isEmpty(aid) && ConfigRegistry.configs.get(aid) != null) {
            interval = ConfigRegistry.configs.get(aid).reportInterval();
        } else {
            interval = 120;
        }
        // Zero or negative values keep the current setting, whereas the header below is replaced
        // even when null, which stops sends.
        if (interval > 0) {
            reportInterval = interval;
        }
        int count;
        if (!TextUtils.isEmpty(aid) && ConfigRegistry.configs.get(aid) != null) {
            count = ConfigRegistry.configs.get(aid).reportCount();
        } else {
            count = 100;
        }
        if (count > 0) {
            reportCount = count;
        }
        JSONObject headerInfo;
        if (!TextUtils.isEmpty(aid) && ConfigRegistry.configs.get(aid) != null) {
            headerInfo = ConfigRegistry.configs.get(aid).reportJsonHeaderInfo();
        } else {
            headerInfo = null;
        }
        header = headerInfo;
        LogWriter writer = LogRegistry.writers.get(aid);
        // Clears the uploader channel's cacheConfig.
        if (writer instanceof LogUploader) {
            ((LogUploader) writer).channel.cacheConfig = null;
        }
    }
}
