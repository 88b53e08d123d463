package ad.delivery;

public final class LossNotifyAltTask implements Runnable {

    public final NativeAdBid holder;
    public final int price;

    public LossNotifyAltTask(NativeAdBid nativeAdBid, int price) {
        this.holder = nativeAdBid;
        this.price = price;
    }

    @Override
    public final void run() {
        NativeAdBid holder = this.holder;
        // Sends the loss notice with a fixed 0 as the first argument and the stored price as the
        // second.
        holder.ad.sendLossNotification(0, price, null);
    }
}
