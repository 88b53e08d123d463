package ad.delivery;

/**
 * Runnable, so the loss report can be queued on a worker thread.
 */
public final class NativeLossNotifyTask implements Runnable {

    public final NativeAdController holder;
    public final int lossPrice;

    public NativeLossNotifyTask(NativeAdController holder, int lossPrice) {
        this.holder = holder;
        this.lossPrice = lossPrice;
    }

    @Override
    public final void run() {
        // Only the stored loss price varies; the other arguments are fixed.
        holder.nativeAd.sendLossNotification(0, this.lossPrice, null);
    }

}
