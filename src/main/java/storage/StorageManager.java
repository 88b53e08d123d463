/*
 * A process-wide holder for the crash module's open database and log cache. Both fields start null
 * and nothing here sets them, so readers check for null as StartupTask does.
 */
package storage;

import android.database.sqlite.SQLiteDatabase;

import cache.LogCache;

/**
 * The crash module's storage: its database (null until opened) and its log cache.
 */
public final class StorageManager {

    private static final StorageManager INSTANCE = new StorageManager();

    public volatile SQLiteDatabase database;
    public volatile LogCache cache;

    public static StorageManager getInstance() {
        return INSTANCE;
    }
}
