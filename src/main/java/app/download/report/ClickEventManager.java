/*
 * Keeps an in-memory, thread-safe set of click reports keyed by ad id and log extra, so a click is
 * reported once per pair until the process ends.
 */
package app.download.report;

import android.text.TextUtils;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Remembers which ads' clicks were reported, by ad id and log extra.
 */
public final class ClickEventManager {
    private static final ClickEventManager INSTANCE = new ClickEventManager();

    private final Set<String> reported = ConcurrentHashMap.newKeySet();

    public static ClickEventManager getInstance() {
        return INSTANCE;
    }

    public boolean hasReported(long adId, String logExtra) {
        return reported.contains(key(adId, logExtra));
    }

    public void markReported(long adId, String logExtra) {
        reported.add(key(adId, logExtra));
    }

    /**
     * Null and empty log extras share a key: ad 7 with either gives "7/", while ad 7 with extra x
     * gives "7/x".
     */
    private static String key(long adId, String logExtra) {
        return adId + "/" + (TextUtils.isEmpty(logExtra) ? "" : logExtra);
    }
}
