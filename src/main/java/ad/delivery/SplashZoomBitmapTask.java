/*
 * Asks the holder's splash ad for its zoom-out bitmap when an ad exists; the bitmap is discarded
 * and call always returns null.
 */
package ad.delivery;

import com.qq.e.ads.splash.SplashAD;

import java.util.concurrent.Callable;

public final class SplashZoomBitmapTask implements Callable {

    public final SplashAdBid holder;

    public SplashZoomBitmapTask(SplashAdBid holder) {
        this.holder = holder;
    }

    @Override
    public Object call() {
        SplashAD splashAd = this.holder.splashAd;
        if (splashAd != null) {
            splashAd.getZoomOutBitmap();
        }
        return null;
    }

}
