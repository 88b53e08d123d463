/*
 * A one-method callback handed the ad's download info on confirmation.
 */
package app.confirm;

import app.download.model.AdDownloadInfo;

/**
 * Runs when the user confirms a dialog about an ad's download.
 */
public interface ConfirmCallback {
    void onConfirmed(AdDownloadInfo adInfo);
}
