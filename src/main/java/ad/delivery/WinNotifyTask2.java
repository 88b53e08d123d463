/*
 * Tells the holder's splash ad it won the bid, with the CPM cast to int.
 */
package ad.delivery;

public final class WinNotifyTask2 implements Runnable {

    public final SplashAdBid ad;

    public WinNotifyTask2(SplashAdBid ad) {
        this.ad = ad;
    }

    @Override
    public final void run() {
        this.ad.splashAd.sendWinNotification((int) this.ad.getCpm());
    }

}
