/*
 * Keeps the newest lines in memory and, when StorageManager has a database, inserts each one into
 * its logs table with a millisecond timestamp.
 */
package cache;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import storage.StorageManager;

/**
 * The crash module's log lines: kept in memory (the last 100) and written to its database when that
 * is open.
 */
public final class LogCache {

    public static final int MAX_LINES = 100;

    public final List<String> lines = new ArrayList<>();

    public synchronized void add(String line) {
        // Dropping the oldest line first keeps the list at 100 at most: the 101st add removes
        // index 0 and then appends.
        if (lines.size() >= MAX_LINES) {
            lines.remove(0);
        }
        lines.add(line);
        // The database is looked up on each call, so lines added before one exists are never
        // written to it later.
        SQLiteDatabase database = StorageManager.getInstance().database;
        if (database != null) {
            ContentValues values = new ContentValues();
            values.put("time", System.currentTimeMillis());
            values.put("content", line);
            try {
                database.insert("logs", null, values);
            } catch (RuntimeException ignored) {
            }
        }
    }
}
