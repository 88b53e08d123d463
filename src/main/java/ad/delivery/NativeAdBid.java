/*
 * Holds one loaded reward-video ad with its slot settings and price for a bidding round. The
 * status and request-id queries submit a task to the worker and block on its result. Notices are
 * queued there without waiting, and showAd posts to the main thread with the activity.
 */
package ad.delivery;

import android.app.Activity;

import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

/**
 * A loaded GDT ad in a bidding round, priced at cpm; ad and nativeAd are the same ad. Its queries and
 * notices run one at a time on AdThreadUtils' worker; the show runs on the main thread.
 */
public final class NativeAdBid {

    public final RewardVideoAD ad;
    public final RewardVideoAD nativeAd;
    public final MediationAdSlotValueSet config;
    private final double cpm;

    public NativeAdBid(RewardVideoAD ad, MediationAdSlotValueSet config, double cpm) {
        this.ad = ad;
        // nativeAd is only a second name for ad.
        this.nativeAd = ad;
        this.config = config;
        this.cpm = cpm;
    }

    public double getCpm() {
        return cpm;
    }

    /** 2 when the ad is valid, 4 when not. */
    public int getAdStatus() {
        try {
            // Unboxes the worker's result; a failed or interrupted wait also gives 4, so it reads
            // the same as an invalid ad.
            return (Integer) AdThreadUtils.submitTask(new AdStatusTask(this)).get();
        } catch (Exception e) {
            return 4;
        }
    }

    /** The request id of the ad's load, or null. */
    public String getRequestId() {
        try {
            return (String) AdThreadUtils.submitTask(new RequestIdAltTask(this)).get();
        } catch (Exception e) {
            return null;
        }
    }

    public void sendWinNotice() {
        AdThreadUtils.runInBackground(new NativeWinNotifyTask(this));
    }

    public void sendLossNotice(int reason) {
        AdThreadUtils.runInBackground(new LossNotifyAltTask(this, reason));
    }

    public void showAd(Activity activity) {
        AdThreadUtils.runOnMainThread(new ShowAdTask(this, activity));
    }
}
