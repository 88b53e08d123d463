/*
 * Sends a win notification for the holder's interstitial ad, passing holder.getCpm() narrowed to
 * int.
 */
package ad.delivery;

public final class WinNotifyTask implements Runnable {

    public final InterstitialAdBid holder;

    public WinNotifyTask(InterstitialAdBid interstitialAdBid) {
        this.holder = interstitialAdBid;
    }

    @Override
    public final void run() {
        holder.ad.sendWinNotification((int) holder.getCpm());
    }
}
