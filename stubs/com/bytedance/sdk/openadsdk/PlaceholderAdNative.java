// Stand-in for the Pangle ad SDK's ad loader (the TTAdNative that TTAdSdk.getAdManager() makes), which
// no registry here serves. Every placement fills a moment after the request (on the main looper, as a
// network answer would) with a placeholder creative, a solid view with 广告, which reports its show a
// moment after it is put in a window: the splash ad shows 跳过 and closes by itself 3 s after it is
// shown; the feed ad is an express ad with a × (dislike) button. Show, click, close, dislike and
// render results go to the listeners that the caller hands over. Each load's slot goes through the
// project's AdSlotConverter (to its keyed form and back), as the SDK receives it; the feed ad's
// render, show and click reach its listener through the project's ExpressRenderEventSender and
// ExpressRenderCallbackFunction. loadError, noFill and renderError, set by a test, make loads fail,
// come back empty or fail to render.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.config.AdSlotConverter;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.ad.callback.adapter.ExpressRenderCallbackFunction;
import com.bytedance.sdk.openadsdk.mediation.ad.proxy.caller.ExpressRenderEventSender;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationSplashManager;

import java.util.ArrayList;
import java.util.List;

import topon.PlaceholderAd;

public final class PlaceholderAdNative implements TTAdNative {

    /** When set, every load fails with it. */
    public static CSJAdError loadError;

    /** When true, feed loads answer with an empty list. */
    public static boolean noFill;

    /** When set, feed ads fail to render with it. */
    public static CSJAdError renderError;

    /** closeType of a splash ad closed by 跳过, and by its countdown. */
    public static final int CLOSE_SKIP = 1;
    public static final int CLOSE_COUNTDOWN = 2;

    private static final long SPLASH_MS = 3000;

    private static final Handler main = new Handler(Looper.getMainLooper());

    private final Context context;

    PlaceholderAdNative(Context context) {
        this.context = context;
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeoutMs) {
        // timeoutMs is ignored in this stub, so a splash load never fails by timing out, unlike
        // the SDK, where a load that outlasts the timeout ends in onSplashLoadFail.
        AdSlot slot = received(adSlot);
        main.post(() -> {
            CSJAdError error = loadError;
            if (error != null) {
                listener.onSplashLoadFail(error);
                return;
            }
            SplashAd ad = new SplashAd(context, slot.getCodeId());
            listener.onSplashLoadSuccess(ad);
            // In this stub, render success always follows load success at once and
            // onSplashRenderFail is never called, whereas the SDK renders the splash after it
            // loads and can report a render failure there.
            listener.onSplashRenderSuccess(ad);
        });
    }

    @Override
    public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
        AdSlot slot = received(adSlot);
        main.post(() -> {
            CSJAdError error = loadError;
            List<TTFeedAd> ads = new ArrayList<>();
            if (error != null) {
                listener.onError(error.getCode(), error.getMsg());
                return;
            }
            if (!noFill) {
                // This stub gives at most one ad, whatever ad count the slot asks for, unlike the
                // SDK, which can answer a slot whose count is above one with several feed ads.
                ads.add(new FeedAd(context, slot.getCodeId()));
            }
            listener.onFeedAdLoad(ads);
        });
    }

    /** The slot as the SDK receives it: through the project's AdSlotConverter to its keyed form and back. */
    private static AdSlot received(AdSlot adSlot) {
        return AdSlotConverter.toAdSlot(AdSlotConverter.fromAdSlot(adSlot));
    }

    /** A small button over the creative, top right. */
    private static TextView addButton(FrameLayout view, String text) {
        TextView button = new TextView(view.getContext());
        button.setText(text);
        button.setTextSize(16f);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(Color.argb(0x80, 0, 0, 0));
        int pad = (int) (8 * view.getResources().getDisplayMetrics().density);
        button.setPadding(pad * 2, pad, pad * 2, pad);
        view.addView(button, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return button;
    }

    private static final class SplashAd implements CSJSplashAd, MediationSplashManager {
        private final FrameLayout view;
        private final MediationAdEcpmInfo ecpm;
        private final Runnable countdown = () -> close(CLOSE_COUNTDOWN);
        private SplashAdListener listener;
        private boolean shown;
        private boolean closed;

        SplashAd(Context context, String codeId) {
            ecpm = new MediationAdEcpmInfo(codeId, "0");
            view = new FrameLayout(context);
            View creative = PlaceholderAd.createView(context, codeId);
            creative.setOnClickListener(v -> {
                if (listener != null) listener.onSplashAdClick(this);
            });
            view.addView(creative, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addButton(view, "跳过").setOnClickListener(v -> close(CLOSE_SKIP));
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (shown) return;
                    shown = true;
                    main.post(() -> {
                        if (closed) return;
                        if (listener != null) listener.onSplashAdShow(SplashAd.this);
                        main.postDelayed(countdown, SPLASH_MS);
                    });
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }

        private void close(int closeType) {
            if (closed) return;
            closed = true;
            main.removeCallbacks(countdown);
            if (listener != null) listener.onSplashAdClose(this, closeType);
        }

        @Override
        public void setSplashAdListener(SplashAdListener listener) {
            this.listener = listener;
        }

        @Override
        public View getSplashView() {
            return view;
        }

        @Override
        public MediationSplashManager getMediationManager() {
            return this;
        }

        @Override
        public MediationAdEcpmInfo getShowEcpm() {
            return ecpm;
        }

        /** Stops the countdown; the ad reports nothing more. */
        @Override
        public void destroy() {
            closed = true;
            main.removeCallbacks(countdown);
            listener = null;
        }
    }

    private static final class FeedAd implements TTFeedAd, MediationNativeManager {
        private final FrameLayout view;
        private final MediationAdEcpmInfo ecpm;
        private ExpressRenderEventSender renderEvents;
        private TTAdDislike.DislikeInteractionCallback dislike;
        private boolean shown;

        FeedAd(Context context, String codeId) {
            ecpm = new MediationAdEcpmInfo(codeId, "0");
            view = new FrameLayout(context);
            View creative = PlaceholderAd.createView(context, codeId);
            creative.setOnClickListener(v -> {
                if (renderEvents != null) renderEvents.sendRenderClick();
            });
            view.addView(creative, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The dislike dialog is shown and its first reason picked at once.
            addButton(view, "×").setOnClickListener(v -> {
                if (dislike == null) return;
                dislike.onShow();
                dislike.onSelected(0, "不感兴趣", false);
            });
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (shown || renderEvents == null) return;
                    shown = true;
                    main.post(renderEvents::sendRenderShow);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }

        @Override
        public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
            dislike = callback;
        }

        @Override
        public MediationNativeManager getMediationManager() {
            return this;
        }

        @Override
        public boolean isExpress() {
            return true;
        }

        @Override
        public MediationAdEcpmInfo getShowEcpm() {
            return ecpm;
        }

        @Override
        public void setExpressRenderListener(MediationExpressRenderListener listener) {
            renderEvents = new ExpressRenderEventSender(new ExpressRenderCallbackFunction(listener));
        }

        /** Renders a moment later; the size given on success is match-parent wide, wrap-content high (-1, -2). */
        @Override
        public void render() {
            main.post(() -> {
                if (renderEvents == null) return;
                CSJAdError error = renderError;
                if (error != null) {
                    renderEvents.sendRenderFail(view, error.getMsg(), error.getCode());
                } else {
                    renderEvents.b(view, -1f, -2f, true);
                }
            });
        }

        @Override
        public View getAdView() {
            return view;
        }
    }
}
