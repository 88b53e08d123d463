/*
 * Relays a dismissal event from a SparseArray message to a MediationShakeViewListener.
 * ShakeEventSender emits 270012, the only code handled here.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.callback.adapter;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationShakeViewListener;

import java.util.function.Function;

import sparse.SparseArrayWrapper;

public class ShakeViewCallbackFunction implements Function {
    private final MediationShakeViewListener shakeListener;

    public ShakeViewCallbackFunction(MediationShakeViewListener shakeListener) {
        this.shakeListener = shakeListener;
    }

    @Override
    public Object apply(Object obj) {
        return dispatch((SparseArray) obj);
    }

    public Object dispatch(SparseArray<Object> array) {
        // A null listener ignores the message. Every path returns null, including unknown codes.
        if (shakeListener == null) return null;
        SparseArrayWrapper wrapper =  new SparseArrayWrapper(array);
        // Reads the code from key -99999987, defaulting to 0, which matches no case.
        switch (wrapper.reader().intValue(-99999987,0)) {
            case 270012://onDismissed
                shakeListener.onDismissed();
                return null;
        }
        return null;
    }
}
