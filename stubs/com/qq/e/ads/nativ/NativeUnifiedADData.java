// Stand-in for the GDT (Tencent) ad SDK's native ad data (com.qq.e.ads.nativ.NativeUnifiedADData),
// which no registry here serves: it comes loaded; bound to a container it shows the placeholder
// creative (a solid view with 广告) and tells its event listener of the exposure (once it is in a
// window) and of each click.
package com.qq.e.ads.nativ;

import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.pi.LADI;

import topon.PlaceholderAd;

public class NativeUnifiedADData extends LiteAbstractAD implements LADI {

    private final String posId;
    private NativeADEventListener listener;
    private boolean exposed;

    public NativeUnifiedADData(String posId) {
        this.posId = posId;
        onLoaded();
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike GDT, which binds the app's own views inside a NativeAdContainer, this draws a
     * placeholder into any ViewGroup, all of it clickable.
     */
    public void bindAdToView(ViewGroup container) {
        View creative = PlaceholderAd.createView(container.getContext(), posId);
        creative.setOnClickListener(v -> {
            if (listener != null) listener.onADClicked();
        });
        creative.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (exposed || listener == null) return;
                exposed = true;
                listener.onADExposed();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        container.addView(creative);
    }
}
