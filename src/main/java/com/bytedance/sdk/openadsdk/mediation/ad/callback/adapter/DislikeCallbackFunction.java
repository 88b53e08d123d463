/*
 * Turns SparseArray messages into calls on an IMediationDislikeCallback, choosing the callback by
 * the code under key -99999987. DislikeEventSender builds its messages with these same codes and
 * keys.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.callback.adapter;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.mediation.ad.IMediationDislikeCallback;

import java.util.function.Function;

import sparse.SparseArrayWrapper;
import app.util.LayoutHelper;

public class DislikeCallbackFunction implements Function {
    private final IMediationDislikeCallback dislikeCallback;

    public DislikeCallbackFunction(IMediationDislikeCallback dislikeCallback) {
        this.dislikeCallback = dislikeCallback;
    }

    @Override
    public Object apply(Object obj) {
        return dispatch((SparseArray) obj);
    }

    public Object dispatch(SparseArray<Object> array) {
        // With no callback, every message is ignored and null is returned; known codes also return
        // null.
        if (dislikeCallback == null) return null;
        SparseArrayWrapper.Reader reader = LayoutHelper.buildFromArray(array);
        switch (reader.intValue(-99999987,0)) {
            case 268013://onSelected
                // The position comes from key 0 (default 0) and the text from key 1 (default
                // null), the keys DislikeEventSender.sendSelected fills.
                dislikeCallback.onSelected((reader.intValue(0,0)), (reader.stringValue(1,null)));
                return null;

            case 268014://onCancel
                dislikeCallback.onCancel();
                return null;

            case 268015://onShow
                dislikeCallback.onShow();
                return null;

        }
        return null;
    }
}
