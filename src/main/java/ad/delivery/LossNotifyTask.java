package ad.delivery;

public final class LossNotifyTask implements Runnable {

    public final InterstitialAdBid holder;
    public final int reason;

    public LossNotifyTask(InterstitialAdBid interstitialAdBid, int reason) {
        this.holder = interstitialAdBid;
        this.reason = reason;
    }

    @Override
    public final void run() {
        // Sends the loss notice with a fixed 0 as the first argument and the stored reason as the
        // second.
        holder.ad.sendLossNotification(0, reason, null);
    }
}
