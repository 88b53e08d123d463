/*
 * Carries a placement's splash ad through a bidding round. load posts loadAd to the main thread,
 * which records the display type, makes a fresh ad for posId and fetches it without showing.
 * showAd later posts the show into a container.
 */
package ad.delivery;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;

/**
 * The GDT splash ad of a placement in a bidding round, priced at cpm; ad and splashAd are the same
 * ad once loaded. Load and show run on the main thread; the notices and the zoom-out picture run on
 * AdThreadUtils' worker.
 */
public final class SplashAdBid {

    public final String posId;
    private final double cpm;
    public SplashAD ad;
    public SplashAD splashAd;
    /** How the ad is shown: 2 in its container, 0 or 1 full screen. */
    public int adType;

    public SplashAdBid(String posId, double cpm) {
        this.posId = posId;
        this.cpm = cpm;
    }

    public double getCpm() {
        return cpm;
    }

    public void load(Context context, int adType, boolean fullScreen) {
        AdThreadUtils.runOnMainThread(new LoadAdAltTask(this, context, adType, fullScreen));
    }

    public void loadAd(Context context, int adType, boolean fullScreen) {
        this.adType = adType;
        // Each load replaces the previous ad in both fields; before any load both are null.
        SplashAD splashAD = new SplashAD(context, posId);
        ad = splashAD;
        splashAd = splashAD;
        // fullScreen only picks the fetch call; adType is kept separately for the show.
        if (fullScreen) {
            splashAD.fetchFullScreenAdOnly();
        } else {
            splashAD.fetchAdOnly();
        }
    }

    public void showAd(ViewGroup container) {
        AdThreadUtils.runOnMainThread(new ShowViewAdTask(this, container));
    }

    public void fetchZoomOutBitmap() {
        // The returned future is dropped, so this returns without waiting, unlike the blocking
        // queries of the other bids.
        AdThreadUtils.submitTask(new SplashZoomBitmapTask(this));
    }

    public void sendWinNotice() {
        AdThreadUtils.runInBackground(new WinNotifyTask2(this));
    }

    public void sendLossNotice(int reason) {
        AdThreadUtils.runInBackground(new LossNotifyTask2(this, reason));
    }
}
