/*
 * Answers string queries about an IMediationSplashRequestInfo sent as SparseArray messages,
 * selected by the code under key -99999987. SplashInfoProxy issues the same four codes and casts
 * each answer to String.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.callback.adapter;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.mediation.ad.IMediationSplashRequestInfo;

import java.util.function.Function;

import sparse.SparseArrayWrapper;

public class SplashRequestInfoFunction implements Function {
    private final IMediationSplashRequestInfo splashRequestInfo;
    public SplashRequestInfoFunction(IMediationSplashRequestInfo splashRequestInfo)
    {
        this.splashRequestInfo = splashRequestInfo;
    }
    @Override
    public Object apply(Object obj) {
        return dispatch((SparseArray) obj);
    }

    public Object dispatch(SparseArray<Object> array) {
        // There is no early exit for a null info here. Each case checks for null itself and
        // answers with an empty string, so the four known codes yield a String; for example, a
        // null app id gives "".
        SparseArrayWrapper wrapper =  new SparseArrayWrapper(array);
        switch (wrapper.reader().intValue(-99999987,0)) {
            case 267004://getAppkey
                return String.valueOf(splashRequestInfo != null && splashRequestInfo.getAppkey()!= null ? this.splashRequestInfo.getAppkey() : "");
            case 267003://getAppId
                return String.valueOf(splashRequestInfo != null && splashRequestInfo.getAppId() != null ? this.splashRequestInfo.getAppId() : "");
            case 267002://getAdnSlotId
                return String.valueOf(splashRequestInfo != null && splashRequestInfo.getAdnSlotId() != null ? this.splashRequestInfo.getAdnSlotId() : "");
           case 267001://getAdnName
                return String.valueOf(splashRequestInfo != null && splashRequestInfo.getAdnName() != null ? this.splashRequestInfo.getAdnName() : "");

        }
        // Codes other than 267001 to 267004 return null.
        return null;
    }
}
