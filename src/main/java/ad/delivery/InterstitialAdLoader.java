package ad.delivery;

import android.content.Context;

import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

/**
 * Loads the GDT interstitial of a mediation slot on the main thread; the loaded ad waits in bid,
 * priced at its ecpm.
 */
public final class InterstitialAdLoader {

    public InterstitialAdBid bid;

    public void load(Context context, MediationAdSlotValueSet slotValues) {
        AdThreadUtils.runOnMainThread(new LoadAdTask(this, context, slotValues));
    }

    public void loadAd(Context context, MediationAdSlotValueSet slotValues) {
        UnifiedInterstitialAD ad = new UnifiedInterstitialAD(context, slotValues.getAdnSlotId());
        ad.loadAD();
        bid = new InterstitialAdBid(ad, ad.getECPM());
    }
}
