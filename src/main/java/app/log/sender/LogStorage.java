/*
 * Keeps queued logs in table log_queue of log_queue.db, version 1. insert adds a row stamped with
 * the current time, and fetch walks the rows in id order from a cursor. markSent records the
 * outcome of one send, purgeExpired and onDiskFull drop rows in bulk, and count measures the
 * queue. Every method is synchronized on the instance and turns database errors into a return
 * value rather than an exception.
 */
package app.log.sender;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The send queue on disk: one row per log, oldest first, with its failure count and times.
 */
public final class LogStorage extends SQLiteOpenHelper {

    public static LogStorage instance;

    private static final String TABLE = "log_queue";

    public LogStorage(Context context) {
        super(context, "log_queue.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel TEXT, data BLOB,"
                + " retry_count INTEGER DEFAULT 0, last_try_time INTEGER DEFAULT 0, timestamp INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns the new row id, Long.MAX_VALUE when the disk is full, or -1 when the insert fails.
     */
    public synchronized long insert(String channel, byte[] data) {
        ContentValues values = new ContentValues();
        values.put("channel", channel);
        values.put("data", data);
        values.put("timestamp", System.currentTimeMillis());
        try {
            // insertOrThrow, unlike insert, throws on failure, so SQLiteFullException can be told
            // apart from other errors by the return value.
            return getWritableDatabase().insertOrThrow(TABLE, null, values);
        } catch (SQLiteFullException e) {
            return Long.MAX_VALUE;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Frees space by dropping the oldest half of the queue.
     */
    public synchronized void onDiskFull() {
        try {
            // For example, 9 rows give 4, and 1 row gives max(1, 0) = 1, so at least one row goes.
            // A failed count of -1 gives -1 / 2 = 0, which max raises to 1.
            long half = Math.max(1, count(null) / 2);
            // The subquery takes the lowest ids, which are the oldest rows because AUTOINCREMENT
            // ids only grow.
            getWritableDatabase().execSQL("DELETE FROM " + TABLE + " WHERE _id IN (SELECT _id FROM " + TABLE
                    + " ORDER BY _id ASC LIMIT ?)", new Object[]{half});
        } catch (Exception ignored) {
        }
    }

    /**
     * Deletes the rows older than maxAgeMs and, when retryLimit is not negative, those that failed
     * more than retryLimit times; only the channel's rows when channel is not null.
     */
    public synchronized void purgeExpired(int retryLimit, long maxAgeMs, String channel) {
        // With retryLimit 3 and channel "a" this builds "(timestamp < ? OR retry_count > ?) AND
        // channel = ?" with args [now - maxAgeMs, "3", "a"]. With retryLimit -1 and no channel it
        // builds just "(timestamp < ?)". The parentheses keep the channel test applying to both
        // conditions.
        StringBuilder where = new StringBuilder("(timestamp < ?");
        // args counts the placeholders: one for the time, one for the channel when given, and one
        // more for the retry limit.
        int args = channel == null ? 1 : 2;
        if (retryLimit >= 0) {
            where.append(" OR retry_count > ?");
            args++;
        }
        where.append(")");
        String[] whereArgs = new String[args];
        int i = 0;
        whereArgs[i++] = String.valueOf(System.currentTimeMillis() - maxAgeMs);
        if (retryLimit >= 0) {
            whereArgs[i++] = String.valueOf(retryLimit);
        }
        if (channel != null) {
            where.append(" AND channel = ?");
            whereArgs[i] = channel;
        }
        try {
            getWritableDatabase().delete(TABLE, where.toString(), whereArgs);
        } catch (Exception ignored) {
        }
    }

    /**
     * The oldest row after the cursor id, or null when there is none.
     */
    public synchronized LogItem fetch(long cursor) {
        Cursor c = null;
        try {
            // The limit "1" reads one row per call, and passing the last item's id as cursor steps
            // through the queue. A cursor of 0 starts at the oldest row, since AUTOINCREMENT ids
            // start at 1.
            c = getWritableDatabase().query(TABLE, new String[]{"_id", "channel", "data", "retry_count", "last_try_time"},
                    "_id > ?", new String[]{String.valueOf(cursor)}, null, null, "_id ASC", "1");
            if (!c.moveToFirst()) {
                return null;
            }
            LogItem item = new LogItem(c.getString(1), c.getBlob(2));
            item.id = c.getLong(0);
            item.retryCount = c.getInt(3);
            item.lastTryTime = c.getLong(4);
            return item;
        } catch (Exception e) {
            return null;
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * Rows of the channel, or of all channels when channel is null; -1 when the query fails.
     */
    public synchronized long count(String channel) {
        Cursor c = null;
        try {
            c = channel == null
                    ? getWritableDatabase().rawQuery("SELECT count(*) FROM " + TABLE, null)
                    : getWritableDatabase().rawQuery("SELECT count(*) FROM " + TABLE + " WHERE channel = ?", new String[]{channel});
            return c.moveToFirst() ? c.getLong(0) : 0;
        } catch (Exception e) {
            return -1;
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * Records a send attempt: a sent row is deleted; a failed one counts the failure and is deleted
     * once it failed more than retryLimit times or is older than maxAgeMs. Returns false when the
     * row could not be found or written.
     */
    public synchronized boolean markSent(int retryLimit, long id, long maxAgeMs, boolean ok) {
        String[] idArg = {String.valueOf(id)};
        Cursor c = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (ok) {
                // A sent row is deleted without looking at its count or age. This returns false
                // only when no row had that id.
                return db.delete(TABLE, "_id = ?", idArg) > 0;
            }
            c = db.query(TABLE, new String[]{"retry_count", "timestamp"}, "_id = ?", idArg, null, null, null);
            if (!c.moveToFirst()) {
                return false;
            }
            // With retryLimit 3, a stored count of 3 becomes 4 and the row is deleted. A stored 2
            // becomes 3, and the row is updated with 3 and the current time. A row older than
            // maxAgeMs is deleted on failure whatever its count.
            int retryCount = c.getInt(0) + 1;
            long now = System.currentTimeMillis();
            if (retryCount > retryLimit || now - c.getLong(1) > maxAgeMs) {
                return db.delete(TABLE, "_id = ?", idArg) > 0;
            }
            ContentValues values = new ContentValues();
            values.put("retry_count", retryCount);
            values.put("last_try_time", now);
            return db.update(TABLE, values, "_id = ?", idArg) > 0;
        } catch (Exception e) {
            return false;
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }
}
