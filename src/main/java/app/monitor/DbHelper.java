/*
 * Opens monitor_log.db at version 1 and creates the monitor_log table on first use. Each row keeps
 * an aid, two type strings, a time and the data text, with _id giving insertion order. getInstance
 * gives the process-wide helper.
 */
package app.monitor;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The monitor log database, one per process: table monitor_log holds the buffered logs of every
 * aid until they are reported.
 */
public final class DbHelper extends SQLiteOpenHelper {

    public static DbHelper instance;

    public DbHelper(Context context) {
        super(context, "monitor_log.db", null, 1);
    }

    public static DbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DbHelper.class) {
                if (instance == null) {
                    // The static instance holds the application context, so a short-lived Activity
                    // passed in is not kept alive by it.
                    instance = new DbHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE monitor_log (_id INTEGER PRIMARY KEY AUTOINCREMENT, aid TEXT, type TEXT,"
                + " type2 TEXT, time INTEGER, data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
