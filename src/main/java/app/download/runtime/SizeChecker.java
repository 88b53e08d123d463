/*
 * Holds the single size checker, created when the class loads and returned by getInstance.
 */
package app.download.runtime;

/**
 * The process's one size checker, held by DownloadManager.
 */
public final class SizeChecker {
    private static final SizeChecker INSTANCE = new SizeChecker();

    public static SizeChecker getInstance() {
        return INSTANCE;
    }
}
