package ad.delivery;

/**
 * Runnable, so the loss report can be queued on a worker thread.
 */
public final class LossNotifyTask2 implements Runnable {

    public final SplashAdBid ad;
    public final int reason;

    public LossNotifyTask2(SplashAdBid ad, int reason) {
        this.ad = ad;
        this.reason = reason;
    }

    @Override
    public final void run() {
        // Only the stored loss reason varies; the other arguments are fixed.
        ad.splashAd.sendLossNotification(0, this.reason, null);
    }

}
