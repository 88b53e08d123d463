/*
 * Volatile state that CrashManager hands to each reporter; timestamp starts at -1.
 */
package app.crash.dispatch;

public final class ReportState {

    public volatile long timestamp = -1L;

    public volatile int status;
}
