/*
 * Runs one interstitial load by passing the captured context and mediation slot values to the
 * loader. It then calls AdThreadUtils.saveGdtSample with this class's name.
 */
package ad.delivery;

import android.content.Context;

import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;

public final class LoadAdTask implements Runnable {

    public final InterstitialAdLoader loader;
    public final MediationAdSlotValueSet slotValues;
    public final Context context;

    public LoadAdTask(InterstitialAdLoader loader, Context context, MediationAdSlotValueSet slotValues) {
        this.loader = loader;
        this.context = context;
        this.slotValues = slotValues;
    }

    @Override
    public final void run() {
        loader.loadAd(context, slotValues);
        // If loadAd throws, this sample call is never reached.
        AdThreadUtils.saveGdtSample(context, LoadAdTask.class.getName());
    }
}
