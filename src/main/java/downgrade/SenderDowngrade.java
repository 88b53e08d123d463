/*
 * Holds the sender downgrade state for an AppState. The constructor restores the saved downgrade
 * index only when the last recorded downgrade is under three hours old; otherwise it clears both
 * saved entries.
 */
package downgrade;

import app.header.AppState;

import android.content.SharedPreferences;

public final class SenderDowngrade {
    public final AppState state;
    public long downgradeWindow;
    public long lastDowngradeTime;
    public int downgradeCount;
    public int downgradeStep;

    public int downgradeIndex;
    public static final long[][] downgradeTable = {{120000L, 0L, 12L}, {120000L, 5L, 1L}, {240000L, 5L, 1L}, {480000L, 4L, 1L}, {960000L, 2L, 1L}};

    public SenderDowngrade(AppState state) {
        this.state = state;
        this.downgradeIndex = 0;
        long lastTime = state.mainPreferences.getLong("sender_downgrade_time", 0L);
        long now = System.currentTimeMillis();
        SharedPreferences sp = state.mainPreferences;
        // Example: a time saved 7200000 ms ago passes and the index is restored. A missing time
        // reads as 0, which fails the check, so the entries are removed.
        if (now - lastTime < 10800000L) {
            this.downgradeIndex = sp.getInt("sender_downgrade_index", 0);
            return;
        }
        sp.edit().remove("sender_downgrade_time").remove("sender_downgrade_index").apply();
    }
}
