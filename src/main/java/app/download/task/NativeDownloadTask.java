/*
 * Extends the ad download task with a public, mutable state field and passes every other value
 * straight to the parent constructor.
 */
package app.download.task;

import app.adtask.AdDownloadTask;

/**
 * A native ad's app download, with the state of its hand-off to another app (3 once the result
 * has come back).
 */
public class NativeDownloadTask extends AdDownloadTask {
    public int state;

    public NativeDownloadTask(long id, String url, String appName, String packageName, String logExtra) {
        super(id, url, appName, packageName, logExtra);
    }
}
