/*
 * Opens npth_storage.db at schema version 1. onCreate makes the logs table, with an autoincrement
 * id, a time in milliseconds and text content; StartupTask prunes this table by time.
 */
package storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The crash module's database: its log lines.
 */
public final class StorageHelper extends SQLiteOpenHelper {

    public StorageHelper(Context context) {
        super(context, "npth_storage.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS logs (_id INTEGER PRIMARY KEY AUTOINCREMENT, time INTEGER, content TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
