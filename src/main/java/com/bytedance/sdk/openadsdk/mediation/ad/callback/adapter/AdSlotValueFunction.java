/*
 * Answers queries about an IMediationAdSlot sent as SparseArray messages. The int under key
 * -99999987 selects which getter of the slot runs, and its result is returned as an Object. Two
 * codes return new Function wrappers around nested listeners, so those listeners can be queried
 * with the same message format. Code 8260031 returns the slot itself.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.callback.adapter;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.mediation.ad.IMediationAdSlot;

import java.util.function.Function;

import sparse.SparseArrayWrapper;

/**
 * 按方法编号返回IMediationAdSlot中的相关数据
 */
public class AdSlotValueFunction implements Function {

    /**
     * May be null; dispatch then answers every code with null.
     */
    private final IMediationAdSlot adSlot;

    public AdSlotValueFunction(IMediationAdSlot adSlot) {
        this.adSlot = adSlot;
    }


    @Override
    public Object apply(Object obj) {
        return dispatch((SparseArray) obj);
    }

    public Object dispatch(SparseArray<Object> array) {
        if (adSlot == null) return null;
        final SparseArrayWrapper.Reader reader = new SparseArrayWrapper(array).reader();
        // A message with no code reads as 0, which matches no case. That code, like any other
        // unknown code, falls through to return null.
        switch (reader.intValue(-99999987, 0)) {
            case 266001:
                return (adSlot.isSplashShakeButton());

            case 266002:
                return (adSlot.isSplashPreLoad());

            case 266012:
                return (adSlot.getWxAppId());

            case 266006:
                return (adSlot.getExtraObject());

            case 266004:
                return (adSlot.getVolume());

            case 266005:
                return (adSlot.isUseSurfaceView());

            case 266007:
                return (adSlot.isBidNotify());

            case 266003:
                return (adSlot.isMuted());

            case 266104:
                return (adSlot.getRewardAmount());

            case 266103:
                return (adSlot.getRewardName());

            case 266008:
                return (adSlot.getScenarioId());

            case 266009:
                return (adSlot.isAllowShowCloseBtn());

            case 266010:
                return (adSlot.getShakeViewWidth());

            case 266011:
                return (adSlot.getShakeViewHeight());

            // Wraps the nested listener instead of returning it, so the other side calls it
            // through NativeToBannerFunction's codes, such as 266013.
            case 266101:
                return new NativeToBannerFunction(adSlot.getMediationNativeToBannerListener());

            // Wraps the splash request info the same way, so it is queried with the codes 267001
            // to 267004 that SplashRequestInfoFunction handles.
            case 266102:
                return new SplashRequestInfoFunction(adSlot.getMediationSplashRequestInfo());

            case 8260031:return adSlot;
        }
        return null;
    }
}
