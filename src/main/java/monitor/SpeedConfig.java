/*
 * Plain mutable state for the speed monitor; the fields are volatile so that writes on one thread
 * are seen by others.
 */
package monitor;

/**
 * The network-speed monitor's state: whether its reporter was started, and that reporter.
 */
public final class SpeedConfig {

    public volatile boolean started;
    public volatile SpeedReporter reporter;
}
