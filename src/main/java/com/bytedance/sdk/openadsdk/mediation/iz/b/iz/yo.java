/*
 * Answers queries about a preload request instead of dispatching events. The code under key
 * -99999987 chooses whether to return the ad type, the ad slot converted to a SparseArray, or the
 * PrimeRit list from the wrapped IMediationPreloadRequestInfo.
 */
package com.bytedance.sdk.openadsdk.mediation.iz.b.iz;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.mediation.IMediationPreloadRequestInfo;

import java.util.function.Function;

import valueset.ValueReader;

/**
 * 预加载请求信息持有者.
 *
 * <p>
 * 提供预加载所需的请求参数，包括广告类型、广告位配置和 PrimeRit 列表。
 * </p>
 */
@SuppressWarnings("all")
public class yo implements Function {
    
    private final IMediationPreloadRequestInfo requestInfo;
    
    public yo(IMediationPreloadRequestInfo requestInfo) {
        this.requestInfo = requestInfo;
    }
    
    @Override
    public Object apply(Object obj) {
        SparseArray<Object> params = (SparseArray<Object>) obj;
        return b(params);
    }
    
    public Object b(SparseArray<Object> params) {
        if (requestInfo == null) {
            return null;
        }
        
        // Here a full ValueReader is built, and its cursor is used for the code lookup below.
        ValueReader reader = new ValueReader(params);
        
        int eventCode = reader.cursor().intValue(-99999987, 0);
        switch (eventCode) {
            case 271044:
                return requestInfo.getAdType();
                
            case 271045:
                SparseArray<Object> adSlotParam = com.bytedance.sdk.openadsdk.config.AdSlotConverter.fromAdSlot(requestInfo.getAdSlot());
                // A null conversion result is replaced with an empty SparseArray, so code 271045
                // never yields null while requestInfo is set.
                return adSlotParam != null ? adSlotParam : new SparseArray<>();
                
            case 271046:
                return requestInfo.getPrimeRitList();
                
            default:
                // Any code other than the three above is delegated to ValueReader.DEFAULT_HANDLER,
                // and its result is returned.
                return ValueReader.DEFAULT_HANDLER.apply(params);
        }
    }
}
