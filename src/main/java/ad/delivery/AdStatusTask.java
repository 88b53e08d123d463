/*
 * Reports the state of the holder's native ad: 2 when the ad exists and reports itself valid,
 * otherwise 4, including when it is null.
 */
package ad.delivery;

import com.qq.e.ads.LiteAbstractAD;

import java.util.concurrent.Callable;

public final class AdStatusTask implements Callable {

    public final NativeAdBid holder;

    public AdStatusTask(NativeAdBid nativeAdBid) {
        this.holder = nativeAdBid;
    }

    @Override
    public Object call() {
        LiteAbstractAD ad = holder.ad;
        return ad != null && ad.isValid() ? 2 : 4;
    }
}
