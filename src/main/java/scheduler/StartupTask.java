/*
 * A cleanup task with zero delay: run deletes the rows of the logs table whose time is more than
 * seven days before now.
 */
package scheduler;

import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import storage.StorageManager;

/**
 * Runs once after the crash SDK starts in the main process: drops the stored log lines older than
 * seven days.
 */
public final class StartupTask extends ScheduledTask {

    /**
     * 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, computed as a long.
     */
    public static final long MAX_AGE_MILLIS = 7L * 24 * 60 * 60 * 1000;

    public StartupTask(Handler handler) {
        super(handler, 0L);
    }

    @Override
    public void run() {
        SQLiteDatabase database = StorageManager.getInstance().database;
        // Skips the cleanup while no database has been opened.
        if (database != null) {
            long oldest = System.currentTimeMillis() - MAX_AGE_MILLIS;
            // The cutoff is bound as text, and SQLite applies the column's INTEGER affinity, so
            // the comparison is numeric. Rows stored exactly at the cutoff are kept.
            database.delete("logs", "time < ?", new String[]{String.valueOf(oldest)});
        }
    }
}
