package ad.delivery;

import com.qq.e.ads.LiteAbstractAD;

import java.util.concurrent.Callable;

/**
 * Returns the interstitial ad's "request_id" extra-info value as a string. It returns null when
 * the ad or the key is absent, or when reading throws.
 */
public final class RequestIdTask implements Callable {

    public final InterstitialAdBid holder;

    public RequestIdTask(InterstitialAdBid interstitialAdBid) {
        this.holder = interstitialAdBid;
    }

    @Override
    public Object call() {
        Object requestId;
        // A null holder fails here, before the try, so the exception propagates instead of
        // becoming null.
        holder.getClass();

        try {
            LiteAbstractAD ad = holder.ad;
            if (ad == null || (requestId = ad.getExtraInfo().get("request_id")) == null) {
                return null;
            }
            return requestId.toString();
        } catch (Throwable e) {
            return null;
        }
    }
}
