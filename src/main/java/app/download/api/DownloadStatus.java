/*
 * State of one download as flags (active, paused, finished, failed, cancelled, enabled, visible),
 * with event and retry counts and the onEvent, onRetry and onReset hooks.
 */
package app.download.api;

public interface DownloadStatus {

    void onEvent();

    int getCount();

    void onReset();

    boolean isActive();

    int getRetryCount();

    void onRetry();

    boolean isPaused();

    boolean isFinished();

    boolean isFailed();

    boolean isEnabled();

    boolean isVisible();

    boolean isCancelled();

    /**
     * The download's mode; 2 is a market (landing-page) download.
     */
    int iz();

}
