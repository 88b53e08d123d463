/*
 * Passes a resolved id to its cache's storeIds as the open udid with a null client udid, which
 * storeIds skips.
 */
package app.device;

/**
 * Stores a resolved open udid into its cache.
 */
public final class IdCacheCallback {
    public final IdCache cache;

    public IdCacheCallback(IdCache cache) {
        this.cache = cache;
    }

    public void onResolved(String openUdid) {
        cache.storeIds(null, openUdid);
    }
}
