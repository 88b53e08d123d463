package ad.delivery;

/**
 * Runnable, so the loss report can be queued on a worker thread.
 */
public final class NativeLossNotifyTask implements Runnable {

    public final NativeAdController holder;
    public final int reason;

    public NativeLossNotifyTask(NativeAdController holder, int reason) {
        this.holder = holder;
        this.reason = reason;
    }

    @Override
    public final void run() {
        // Only the stored loss reason varies; the other arguments are fixed.
        holder.nativeAd.sendLossNotification(0, this.reason, null);
    }

}
