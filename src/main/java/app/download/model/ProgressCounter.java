/*
 * Two plain counters that start at zero and have no synchronization.
 */
package app.download.model;

public final class ProgressCounter {
    public int successCount = 0;
    public int failCount = 0;
}
