/*
 * Base class for udid stores. Subclasses define storeIds, and resolveId picks between a stored id
 * and a candidate, then hands the pick back through the callback.
 */
package app.device;

import android.text.TextUtils;

/**
 * A place where the device's udids are kept beside the app's own preferences.
 */
public abstract class IdCache {

    /**
     * Keeps the non-empty ones of the two ids.
     */
    public abstract void storeIds(String clientUdid, String openUdid);

    /**
     * The stored id when there is one, else the candidate; the callback keeps the chosen id here.
     */
    public String resolveId(String stored, String candidate, IdCacheCallback callback) {
        // For example, an empty stored id and a candidate "x" give "x". When both are empty, the
        // candidate is returned but the callback is not called.
        String id = TextUtils.isEmpty(stored) ? candidate : stored;
        if (!TextUtils.isEmpty(id)) {
            callback.onResolved(id);
        }
        return id;
    }
}
