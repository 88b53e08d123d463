package ad.delivery;

/**
 * Runnable, so the loss report can be queued on a worker thread.
 */
public final class LossNotifyTask2 implements Runnable {

    public final SplashAdBid ad;
    public final int lossPrice;

    public LossNotifyTask2(SplashAdBid ad, int lossPrice) {
        this.ad = ad;
        this.lossPrice = lossPrice;
    }

    @Override
    public final void run() {
        // Only the stored loss price varies; the other arguments are fixed.
        ad.splashAd.sendLossNotification(0, this.lossPrice, null);
    }

}
