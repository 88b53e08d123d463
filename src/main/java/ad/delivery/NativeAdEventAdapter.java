/*
 * Forwards native ad click and exposure callbacks to the wrapped controller, so it can report them
 * as its own events.
 */
package ad.delivery;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

public final class NativeAdEventAdapter implements NativeADEventListener {

    public final NativeAdController holder;

    public NativeAdEventAdapter(NativeAdController holder) {
        this.holder = holder;
    }

    @Override
    public final void onADClicked() {
        this.holder.notifyOnClickAd();
    }

    @Override
    public final void onADError(AdError error) {}

    @Override
    public final void onADExposed() {
        this.holder.notifyOnShowAd();
    }

    @Override
    public final void onADStatusChanged() {}

}
