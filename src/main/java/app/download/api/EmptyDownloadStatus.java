/*
 * A fixed DownloadStatus that holds no state: counts and iz are 0, the hooks do nothing, and no
 * flag ever changes.
 */
package app.download.api;

@Deprecated
public final class EmptyDownloadStatus implements DownloadStatus {

    @Override
    public final void onEvent() {}

    @Override
    public final int getCount() { return 0; }

    @Override
    public final void onReset() {}

    @Override
    public final boolean isActive() { return false; }

    @Override
    public final int getRetryCount() { return 0; }

    @Override
    public final void onRetry() {}

    /**
     * The flags are mixed: paused, finished, enabled and visible report true, while active, failed
     * and cancelled report false.
     */
    @Override
    public final boolean isPaused() { return true; }

    @Override
    public final boolean isFinished() { return true; }

    @Override
    public final boolean isFailed() { return false; }

    @Override
    public final boolean isEnabled() { return true; }

    @Override
    public final boolean isVisible() { return true; }

    @Override
    public final boolean isCancelled() { return false; }

    @Override
    public final int iz() { return 0; }
}
