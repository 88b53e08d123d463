/*
 * Turns SparseArray events into calls on the wrapped Draw ad token callback. The int under key
 * -99999987 picks the branch: 270029 is a loaded token, with the token string at key 0 and raw
 * data at key 1, and 270030 is a failure, with an int code at key 0 and a message at key 1.
 */
package com.bytedance.sdk.openadsdk.mediation.iz.b.iz;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.mediation.IMediationDrawAdTokenCallback;
import com.bytedance.sdk.openadsdk.dislike.filter.jc;

import java.util.function.Function;

import app.util.LayoutHelper;
import valueset.ValueReader;

/**
 * Draw广告 Token 事件处理器.
 *
 * <p>
 * 负责处理和分发 Draw 广告 Token 相关事件，包括加载成功和加载失败。
 * </p>
 */
@SuppressWarnings("all")
public class b implements Function {
    private final IMediationDrawAdTokenCallback callback;
    
    public b(IMediationDrawAdTokenCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public Object apply(Object obj) {
        // The cast throws ClassCastException for any argument that is not a SparseArray.
        SparseArray<Object> params = (SparseArray<Object>) obj;
        return b(params);
    }
    
    public Object b(SparseArray<Object> params) {
        // With no callback, every event is dropped and null is returned.
        if (callback == null) {
            return null;
        }
        
        ValueReader.ValueCursor reader = LayoutHelper.buildFromArray(params);
        
        int eventCode = reader.intValue(-99999987, 0);
        reader.objectValue(-99999985, Class.class);
        
        switch (eventCode) {
            case 270029: {
                // Token 加载成功
                String token = reader.stringValue(0, null);
                Object tokenDataObj = reader.objectValue(1, Object.class);
                // The raw object from key 1 passes through jc.b, and the result is wrapped in the
                // b type that the callback receives.
                com.bytedance.sdk.openadsdk.mediation.iz.b.b.b tokenData =
                        new com.bytedance.sdk.openadsdk.mediation.iz.b.b.b(jc.b(tokenDataObj));
                callback.onAdTokenLoaded(token, tokenData);
                break;
            }
                
            case 270030: {
                // Token 加载失败
                int code = reader.intValue(0, 0);
                String msg = reader.stringValue(1, null);
                callback.onAdTokenLoadedFail(code, msg);
                break;
            }
                
            // Any other code is ignored, and every branch ends by returning null.
            default:
                break;
        }
        
        return null;
    }
}
