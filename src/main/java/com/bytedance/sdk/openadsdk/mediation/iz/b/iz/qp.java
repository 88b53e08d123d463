/*
 * Forwards Native ad token events from a SparseArray to the wrapped
 * IMediationNativeAdTokenCallback. The int under key -99999987 chooses between 270026, a loaded
 * token with the string at key 0 and raw data at key 1, and 270027, a failure with an int code at
 * key 0 and a message at key 1.
 */
package com.bytedance.sdk.openadsdk.mediation.iz.b.iz;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.mediation.IMediationNativeAdTokenCallback;
import com.bytedance.sdk.openadsdk.dislike.filter.jc;

import java.util.function.Function;

import app.util.LayoutHelper;
import valueset.ValueReader;

/**
 * Native广告 Token 事件处理器.
 *
 * <p>
 * 负责处理和分发 Native 广告 Token 相关事件，包括加载成功和加载失败。
 * </p>
 */
@SuppressWarnings("all")
public class qp implements Function {
    private final IMediationNativeAdTokenCallback callback;
    
    public qp(IMediationNativeAdTokenCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public Object apply(Object obj) {
        // A non-SparseArray argument fails here with ClassCastException.
        SparseArray<Object> params = (SparseArray<Object>) obj;
        return b(params);
    }
    
    public Object b(SparseArray<Object> params) {
        // No callback means no dispatch; null is returned at once.
        if (callback == null) {
            return null;
        }
        
        ValueReader.ValueCursor reader = LayoutHelper.buildFromArray(params);
        
        int eventCode = reader.intValue(-99999987, 0);
        switch (eventCode) {
            case 270026: {
                // Token 加载成功
                String token = reader.stringValue(0, null);
                Object tokenDataObj = reader.objectValue(1, Object.class);
                com.bytedance.sdk.openadsdk.mediation.iz.b.b.qp tokenData =
                        new com.bytedance.sdk.openadsdk.mediation.iz.b.b.qp(jc.b(tokenDataObj));
                callback.onAdTokenLoaded(token, tokenData);
                break;
            }
                
            case 270027: {
                // Token 加载失败
                int code = reader.intValue(0, 0);
                String msg = reader.stringValue(1, null);
                callback.onAdTokenLoadedFail(code, msg);
                break;
            }
                
            // Codes other than the two token events fall through silently.
            default:
                break;
        }
        
        return null;
    }
}
