/*
 * Destroys the holder's interstitial ad and clears the holder's reference to it.
 */
package ad.delivery;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

public final class DestroyAdTask implements Runnable {

    public final InterstitialAdBid holder;

    public DestroyAdTask(InterstitialAdBid interstitialAdBid) {
        this.holder = interstitialAdBid;
    }

    @Override
    public final void run() {
        UnifiedInterstitialAD ad = holder.ad;
        if (ad != null) {
            ad.destroy();
            // Clearing the field means a later run finds null and does nothing, so the same ad is
            // not destroyed twice.
            holder.ad = null;
        }
    }
}
