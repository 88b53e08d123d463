/*
 * Contract for a speed source: start and stop control, history clearing, byte/duration sample
 * recording and speed queries.
 */
package net.melnovio;

public interface SpeedManager {
    void startMonitor();
    void stopMonitor();
    void clearHistory();
    double getAverageSpeed();
    void recordSample(long bytes, long durationMs);
    double getLastSpeed();
}
