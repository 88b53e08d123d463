// Stand-in for the GDT (Tencent) ad SDK's interstitial (com.qq.e.ads.interstitial2.UnifiedInterstitialAD),
// which no registry here serves: the network answers a load on the main thread, pricing the ad at
// what prices holds for its placement (a test sets it) or else at the ecpm that the caller set.
package com.qq.e.ads.interstitial2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.LiteAbstractAD;

import java.util.HashMap;
import java.util.Map;

public class UnifiedInterstitialAD extends LiteAbstractAD {

    public static final Map<String, Integer> prices = new HashMap<>();

    private final String posId;
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Context context, String posId) {
        this(context, posId, null);
    }

    public UnifiedInterstitialAD(Context context, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Unlike GDT, loads here never fail or go online: the post always prices the ad and calls
     * onADReceive.
     */
    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ecpm = prices.getOrDefault(posId, ecpm);
            onLoaded();
            if (listener != null) listener.onADReceive();
        });
    }

    public void destroy() {
        onDestroyed();
    }
}
