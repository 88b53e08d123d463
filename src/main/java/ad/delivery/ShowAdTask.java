/*
 * Shows the holder's native ad on the given activity if one is loaded; otherwise it does nothing.
 */
package ad.delivery;

import android.app.Activity;

import com.qq.e.ads.LiteAbstractAD;

public final class ShowAdTask implements Runnable {

    public final NativeAdBid holder;
    public final Activity activity;

    public ShowAdTask(NativeAdBid nativeAdBid, Activity activity) {
        this.holder = nativeAdBid;
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (holder.ad != null) {
            // Under server bidding, the ad's bid eCPM is set to its own reported eCPM before it is
            // shown; otherwise the bid is left unchanged.
            if (holder.config.isServerBidding()) {
                LiteAbstractAD ad = holder.ad;
                ad.setBidECPM(ad.getECPM());
            }
            holder.ad.showAD(activity);
        }
    }
}
