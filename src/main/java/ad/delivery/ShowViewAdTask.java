/*
 * Shows a loaded splash ad inside a container supplied by the caller. Type 2 calls showAd, types 0
 * and 1 call showFullScreenAd, and any other type shows nothing. When the container has no parent
 * and its context is an activity, it is briefly placed in that activity's content view while the
 * ad is shown.
 */
package ad.delivery;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

public final class ShowViewAdTask implements Runnable {

    public final SplashAdBid loader;
    public final ViewGroup container;

    public ShowViewAdTask(SplashAdBid splashAdBid, ViewGroup container) {
        this.loader = splashAdBid;
        this.container = container;
    }

    @Override
    public final void run() {
        if (loader.ad != null) {
            if (container != null) {
                // Existing children are cleared first, so the container holds only this ad.
                container.removeAllViews();
                Context context = container.getContext();
                boolean isActivity = context instanceof Activity;
                int adType = loader.adType;
                if (isActivity) {
                    ViewGroup content = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
                    // Taken only for an activity context with a detached container; every other
                    // case falls through to the direct show below.
                    if (container.getParent() == null) {
                        // Attach the detached container invisibly while showing, then detach it again
                        if (content != null) {
                            container.setAlpha(0.0F);
                            content.addView(container);
                        }
                        if (adType == 2) {
                            loader.ad.showAd(container);
                        } else if (adType == 0 || adType == 1) {
                            loader.ad.showFullScreenAd(container);
                        }
                        // When the content view was null the container was never added, so nothing
                        // is removed and its alpha stays unchanged.
                        if (content != null) {
                            content.removeView(container);
                            container.setAlpha(1.0F);
                        }
                        // Returning here stops the fallback below from showing the ad a second
                        // time.
                        return;
                    }
                }
                // For example, a non-activity context with adType 1 reaches showFullScreenAd here,
                // while adType 3 calls nothing.
                if (adType == 2) {
                    loader.ad.showAd(container);
                } else if (adType == 0 || adType == 1) {
                    loader.ad.showFullScreenAd(container);
                }
            }
        }
    }
}
