/*
 * Ties a loaded native ad to the mediation listener. The constructor registers a
 * NativeAdEventAdapter on the ad, and its exposure and click callbacks come back through
 * notifyOnShowAd and notifyOnClickAd. The status query blocks on a worker task, and the loss
 * notice is queued without waiting.
 */
package ad.delivery;

import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * A loaded GDT native ad in a bidding round; ad and nativeAd are the same ad. Its exposures and clicks
 * (through NativeAdEventAdapter) go to the mediation layer's listener; its query and loss notice run
 * on AdThreadUtils' worker.
 */
public final class NativeAdController {

    /** The mediation layer's side of the ad's events. */
    public interface EventListener {
        void onAdClick();

        void onAdShow();
    }

    public final NativeUnifiedADData ad;
    public final NativeUnifiedADData nativeAd;
    private final EventListener listener;

    public NativeAdController(NativeUnifiedADData ad, EventListener listener) {
        this.ad = ad;
        this.nativeAd = ad;
        this.listener = listener;
        // Registered in the constructor, so events from the first exposure on reach the listener.
        ad.setNativeAdEventListener(new NativeAdEventAdapter(this));
    }

    /** 2 when the ad is valid, 4 when not. */
    public int getAdStatus() {
        try {
            // Any failed wait gives 4, the invalid status.
            return (Integer) AdThreadUtils.submitTask(new LadiStatusTask(this)).get();
        } catch (Exception e) {
            return 4;
        }
    }

    public void sendLossNotice(int reason) {
        AdThreadUtils.runInBackground(new NativeLossNotifyTask(this, reason));
    }

    public void notifyOnClickAd() {
        listener.onAdClick();
    }

    public void notifyOnShowAd() {
        listener.onAdShow();
    }
}
