/*
 * Starts an interstitial load for a mediation slot and turns the SDK's receive callback into a
 * priced bid. load posts loadAd to the main thread, loadAd builds the ad with the slot's network
 * id and this loader as listener, and onADReceive wraps the ad.
 */
package ad.delivery;

import android.content.Context;

import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;

/**
 * Loads the GDT interstitial of a mediation slot on the main thread; once received, the ad waits in
 * bid, priced at its ecpm.
 */
public final class InterstitialAdLoader implements UnifiedInterstitialADListener {

    public InterstitialAdBid bid;
    private UnifiedInterstitialAD ad;

    public void load(Context context, MediationAdSlotValueSet slotValues) {
        AdThreadUtils.runOnMainThread(new LoadAdTask(this, context, slotValues));
    }

    public void loadAd(Context context, MediationAdSlotValueSet slotValues) {
        ad = new UnifiedInterstitialAD(context, slotValues.getAdnSlotId(), this);
        ad.loadAD();
    }

    @Override
    public void onADReceive() {
        // bid stays null until this runs; the price is the ecpm read at the moment the ad arrives.
        bid = new InterstitialAdBid(ad, ad.getECPM());
    }
}
