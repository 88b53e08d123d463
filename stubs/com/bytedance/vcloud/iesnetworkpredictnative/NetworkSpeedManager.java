// Stand-in for the video engine's native network speed manager
// (com.bytedance.vcloud.iesnetworkpredictnative.NetworkSpeedManager), which no registry here serves.
// SpeedPredictorImpl finds it by name. It keeps the samples of the last 30 seconds while monitoring
// and computes the speeds, in bytes per second, from them; -1 means no sample.
package com.bytedance.vcloud.iesnetworkpredictnative;

import java.util.ArrayDeque;

import net.melnovio.SpeedManager;

public final class NetworkSpeedManager implements SpeedManager {
    static final long WINDOW_MS = 30000L;

    private static final NetworkSpeedManager instance = new NetworkSpeedManager();

    // each sample: {time recorded, bytes, duration}, in milliseconds
    private final ArrayDeque<long[]> samples = new ArrayDeque<>();
    private boolean monitoring = true;
    private double lastSpeed = -1;

    public static NetworkSpeedManager getInstance() {
        return instance;
    }

    @Override
    public synchronized void startMonitor() {
        monitoring = true;
    }

    @Override
    public synchronized void stopMonitor() {
        monitoring = false;
    }

    @Override
    public synchronized void clearHistory() {
        samples.clear();
        lastSpeed = -1;
    }

    @Override
    public synchronized void recordSample(long bytes, long durationMs) {
        if (!monitoring || durationMs <= 0) {
            return;
        }
        samples.addLast(new long[] {System.nanoTime() / 1000000L, bytes, durationMs});
        lastSpeed = bytes * 1000.0 / durationMs;
    }

    /** All bytes of the samples still in the window over all their time; older samples are dropped. */
    @Override
    public synchronized double getAverageSpeed() {
        long oldest = System.nanoTime() / 1000000L - WINDOW_MS;
        while (!samples.isEmpty() && samples.peekFirst()[0] < oldest) {
            samples.removeFirst();
        }
        long bytes = 0;
        long ms = 0;
        for (long[] sample : samples) {
            bytes += sample[1];
            ms += sample[2];
        }
        return ms == 0 ? -1 : bytes * 1000.0 / ms;
    }

    @Override
    public synchronized double getLastSpeed() {
        return lastSpeed;
    }
}
