/*
 * Wraps one loaded interstitial and its price for a bidding round, and sends each SDK call to the
 * thread it needs. The request-id query waits for the worker's result. The win and loss notices
 * are queued there without waiting, and destroy is posted to the main thread.
 */
package ad.delivery;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

/**
 * A loaded GDT interstitial in a bidding round, priced at cpm. Its query and notices run one at a
 * time on AdThreadUtils' worker; destroy runs on the main thread.
 */
public final class InterstitialAdBid {

    public UnifiedInterstitialAD ad;
    private final double cpm;

    public InterstitialAdBid(UnifiedInterstitialAD ad, double cpm) {
        this.ad = ad;
        this.cpm = cpm;
    }

    public double getCpm() {
        return cpm;
    }

    /** The request id of the ad's load, or null. */
    public String getRequestId() {
        try {
            // Blocks the caller until the worker's task yields; any failure, an interrupt
            // included, gives null.
            return (String) AdThreadUtils.submitTask(new RequestIdTask(this)).get();
        } catch (Exception e) {
            return null;
        }
    }

    public void sendWinNotice() {
        AdThreadUtils.runInBackground(new WinNotifyTask(this));
    }

    public void sendLossNotice(int reason) {
        AdThreadUtils.runInBackground(new LossNotifyTask(this, reason));
    }

    public void destroy() {
        AdThreadUtils.runOnMainThread(new DestroyAdTask(this));
    }
}
