package ad.delivery;

public final class LossNotifyAltTask implements Runnable {

    public final NativeAdBid holder;
    public final int reason;

    public LossNotifyAltTask(NativeAdBid nativeAdBid, int reason) {
        this.holder = nativeAdBid;
        this.reason = reason;
    }

    @Override
    public final void run() {
        // Sends the loss notice with a fixed 0 as the first argument and the stored reason as the
        // second.
        holder.ad.sendLossNotification(0, reason, null);
    }
}
