/*
 * Starts a splash ad load with the captured context, ad type and full-screen flag. It then records
 * a sample through AdThreadUtils under this class's name.
 */
package ad.delivery;

import android.content.Context;

public final class LoadAdAltTask implements Runnable {

    public final SplashAdBid loader;
    public final Context context;
    public final int adType;
    public final boolean fullScreen;

    public LoadAdAltTask(SplashAdBid splashAdBid, Context context, int adType, boolean fullScreen) {
        this.loader = splashAdBid;
        this.context = context;
        this.adType = adType;
        this.fullScreen = fullScreen;
    }

    @Override
    public final void run() {
        loader.loadAd(context, adType, fullScreen);
        // Runs only after loadAd returns normally; an exception from loadAd skips the sample.
        AdThreadUtils.saveGdtSample(context, LoadAdAltTask.class.getName());
    }
}
