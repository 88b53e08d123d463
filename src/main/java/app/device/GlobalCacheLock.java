package app.device;

/**
 * Held while the process-wide id cache preferences are opened.
 */
public final class GlobalCacheLock {
}
