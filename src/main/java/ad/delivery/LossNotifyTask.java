package ad.delivery;

public final class LossNotifyTask implements Runnable {

    public final InterstitialAdBid holder;
    public final int price;

    public LossNotifyTask(InterstitialAdBid interstitialAdBid, int price) {
        this.holder = interstitialAdBid;
        this.price = price;
    }

    @Override
    public final void run() {
        InterstitialAdBid holder = this.holder;
        // Sends the loss notice with a fixed 0 as the first argument and the stored price as the
        // second.
        holder.ad.sendLossNotification(0, price, null);
    }
}
