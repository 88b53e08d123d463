/*
 * Holds the writable SQLite database that all LogBuffer and LogReporter instances share, with rows
 * in monitor_log keyed by app id. insertLogs writes a batch in one transaction, and before each
 * batch prepare may trim the table and remove an old database file. countsByAid caches per-app row
 * counts: insertLogs and deleted rows adjust it, and LogReporter reads it and refreshes it from
 * countByAid. The synchronized methods share the instance's lock, which LogReporter also takes.
 */
package app.monitor;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

import app.locallog.LocalLog;

public final class LogDatabase {
    /**
     * Columns that LogReporter reads when building a report.
     */
    public static final String[] columns = new String[] { "_id", "data" };
    public static LogDatabase instance = null;
    public final SQLiteDatabase db;
    public final String insertSql = "INSERT INTO monitor_log(aid,type,type2,time,data) VALUES ( ?, ?, ?, ?, ?)";
    /**
     * Cached row count per app id, kept at zero or above by addCount.
     */
    public final HashMap countsByAid = new HashMap(2);
    public final Context context;
    /**
     * Counts how often LogReporter has used the cached counts since its last database count.
     */
    public int cacheCount = 0;
    /**
     * Both flags are static, so the trim and the file removal in prepare run at most once per
     * process.
     */
    public static boolean checked = false;
    public static boolean legacyDbDeleted = false;

    public LogDatabase(Context context) {
        this.context = context;
        this.db = DbHelper.getInstance(context).getWritableDatabase();
    }

    public static void closeQuietly(Cursor cursor) {
        try {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception ignore) {
        }

    }

    public final synchronized void deleteOldest() {
        if (db != null) {
            try {
                // Removes the 500 lowest _id rows, which are the earliest inserted.
                String sql = " DELETE FROM monitor_log WHERE _id IN (SELECT _id FROM monitor_log ORDER BY _id ASC LIMIT 500)";
                db.execSQL(sql);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * An existing entry, or any zero or negative change, is added to the current value (0 when
     * absent) and clamped at zero: 3 cached and -5 applied gives 0. Only a positive change for an
     * absent id is stored as is.
     */
    public final void addCount(String aid, int count) {
        if (countsByAid.containsKey(aid) || count <= 0) {
            HashMap map = countsByAid;
            int v = map.containsKey(aid) ? ((Integer) map.get(aid)).intValue() : 0;
            map.put(aid, Math.max(0, v + count));
        } else {
            countsByAid.put(aid, count);
        }

    }

    /**
     * On any failure the transaction ends without being marked successful, so SQLite rolls back
     * the whole batch and the cached count is left unchanged.
     */
    public final synchronized void insertLogs(String aid, LinkedList logs) {
        if (db != null && logs.size() != 0) {
            prepare();
            db.beginTransaction();

            try {
                SQLiteStatement stmt = db.compileStatement(insertSql);
                Iterator iterator = logs.iterator();

                while (iterator.hasNext()) {
                    LocalLog log = (LocalLog) iterator.next();
                    // Null type, type2 and data are stored as empty strings.
                    stmt.bindString(1, String.valueOf(log.aid));
                    stmt.bindString(2, log.type == null ? "" : log.type);
                    stmt.bindString(3, log.type2 == null ? "" : log.type2);
                    stmt.bindLong(4, log.createTime);
                    stmt.bindString(5, log.data == null ? "" : log.data);
                    stmt.executeInsert();
                }

                db.setTransactionSuccessful();
                addCount(aid, logs.size());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
        }

    }

    /**
     * Returns -1 when the database is null or closed, when the query throws, or when no row comes
     * back.
     */
    public final synchronized int countByAid(String aid) {
        if (db == null) {
            return -1;
        } else if (!db.isOpen()) {
            return -1;
        } else {
            Cursor cursor = null;

            try {
                cursor = db.rawQuery("SELECT count(*) FROM monitor_log WHERE aid = ?", new String[]{aid});
                return cursor.moveToNext() ? cursor.getInt(0) : -1;
            } catch (Exception ignored) {
            } finally {
                closeQuietly(cursor);
            }

            return -1;
        }
    }

    public final synchronized int countAll() {
        if (db == null) {
            return -1;
        } else if (!db.isOpen()) {
            return -1;
        } else {
            Cursor cursor = null;

            try {
                cursor = db.rawQuery("SELECT count(*) FROM monitor_log", null);
                return cursor.moveToNext() ? cursor.getInt(0) : -1;
            } catch (Exception e) {
                return -1;
            } finally {
                closeQuietly(cursor);
            }
        }
    }

    /**
     * Each flag is set before its work runs, so a failed trim or delete is not retried in this
     * process. Since countAll returns -1 on failure, a failed count skips the trim.
     */
    public final synchronized void prepare() {
        // trim the oldest rows once per process when the table has grown too large
        if (!checked) {
            checked = true;
            if (countAll() >= 5000) {
                deleteOldest();
            }
        }

        // remove the legacy database file once per process
        if (!legacyDbDeleted) {
            legacyDbDeleted = true;

            try {
                File file = context.getDatabasePath("psdkmon.db");
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception ignored) {
            }
        }

    }
}
