/*
 * Tells the native ad it won the bid, passing the holder's CPM cast to int.
 */
package ad.delivery;

public final class NativeWinNotifyTask implements Runnable {

    public final NativeAdBid holder;

    public NativeWinNotifyTask(NativeAdBid holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        this.holder.nativeAd.sendWinNotification((int) this.holder.getCpm());
    }

}
