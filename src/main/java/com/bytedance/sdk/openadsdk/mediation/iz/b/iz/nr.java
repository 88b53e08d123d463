/*
 * Relays app dialog button clicks. A SparseArray whose key -99999987 holds 270025 triggers
 * onButtonClick with the int at key 0, the layout written by the notifier yo in mediation.iz.iz.b.
 * Every other code is ignored, and null is returned in all cases.
 */
package com.bytedance.sdk.openadsdk.mediation.iz.b.iz;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.mediation.MediationAppDialogClickListener;

import java.util.function.Function;

import app.util.LayoutHelper;
import valueset.ValueReader;

/**
 * App Dialog Click Event Handler.
 * App弹窗点击事件处理器.
 *
 * <p>
 * 处理 App 弹窗按钮点击事件
 * </p>
 */
@SuppressWarnings("all")
public class nr implements Function {
    private final MediationAppDialogClickListener listener;
    
    public nr(MediationAppDialogClickListener listener) {
        this.listener = listener;
    }
    
    @Override
    public Object apply(Object obj) {
        SparseArray<Object> params = (SparseArray<Object>) obj;
        return b(params);
    }
    
    public Object b(SparseArray<Object> params) {
        // Without a listener, nothing is dispatched.
        if (listener == null) {
            return null;
        }
        
        ValueReader.ValueCursor reader = LayoutHelper.buildFromArray(params);
        
        int eventCode = reader.intValue(-99999987, 0);
        if (eventCode == 270025) {
            // 0 is the fallback button type given to the reader.
            int buttonType = reader.intValue(0, 0);
            listener.onButtonClick(buttonType);
        }
        
        return null;
    }
}
