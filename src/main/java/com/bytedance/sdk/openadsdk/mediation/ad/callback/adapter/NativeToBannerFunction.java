/*
 * Lets a native-to-banner listener be queried through SparseArray messages. Code 266013 under key
 * -99999987 makes the listener build a banner view from the native ad object carried at key 0.
 * AdSlotValueFunction hands out this wrapper for code 266101, and ExpressViewProvider sends the
 * matching code with its argument at key 0.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.callback.adapter;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.dislike.filter.ObjectConverter;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationNativeToBannerListener;
import com.bytedance.sdk.openadsdk.mediation.ad.bridge.callback.wrapper.NativeAdWrapper;

import java.util.function.Function;

import sparse.SparseArrayWrapper;
import app.util.LayoutHelper;

public class NativeToBannerFunction implements Function {
    private final IMediationNativeToBannerListener nativeToBannerListener;

    public NativeToBannerFunction(IMediationNativeToBannerListener nativeToBannerListener) {
        this.nativeToBannerListener = nativeToBannerListener;
    }

    @Override
    public Object apply(Object obj) {
        return dispatch((SparseArray) obj);
    }

    public Object dispatch(SparseArray<Object> array) {
        if (nativeToBannerListener == null) return null;
        SparseArrayWrapper.Reader reader = LayoutHelper.buildFromArray(array);
        switch (reader.intValue(-99999987,0))
        {
            case 266013://getMediationBannerViewFromNativeAd
                // The raw object at key 0 passes through ObjectConverter.convert and is then
                // wrapped, so the listener receives a NativeAdWrapper rather than the transported
                // object.
                NativeAdWrapper ad = new NativeAdWrapper(ObjectConverter.convert(reader.objectValue(0, Object.class)));
                return (nativeToBannerListener.getMediationBannerViewFromNativeAd(ad));

        }
        return null;
    }
}
