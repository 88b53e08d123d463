/*
 * The constructor records a baseline: the total received bytes from TrafficStats and the
 * elapsedRealtime clock, which keeps counting through sleep and ignores wall-clock changes. It
 * then stores itself as config.reporter.
 */
package monitor;

import android.net.TrafficStats;
import android.os.SystemClock;

/**
 * Measures the app's download speed from the bytes it has received since the reporter started.
 */
public final class SpeedReporter {

    public final SpeedConfig config;
    public final long startBytes;
    public final long startTime;

    public SpeedReporter(SpeedConfig config) {
        this.config = config;
        this.startBytes = TrafficStats.getTotalRxBytes();
        this.startTime = SystemClock.elapsedRealtime();
        config.reporter = this;
    }
}
