/*
 * Adapts a TTAdInteractionListener into a Function that receives events as SparseArray key/value
 * bundles. apply casts its argument and hands it to dispatchAdEvent. That method reads an action
 * id from key -99999987, defaulting to 0, and forwards only action 100101 to onAdEvent. Every path
 * returns null.
 */
package com.bytedance.sdk.openadsdk.callback;

import android.util.SparseArray;

import app.util.LayoutHelper;

import com.bytedance.sdk.openadsdk.TTAdInteractionListener;

import java.util.Map;
import java.util.function.Function;

import valueset.ValueSetBuilder;

public class AdEventCallback implements Function {

    private final TTAdInteractionListener listener;

    public AdEventCallback(TTAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public Object apply(Object o) {
        // The cast throws ClassCastException if the caller passes anything other than a
        // SparseArray.
        return dispatchAdEvent((SparseArray<Object>) o);
    }

    public Object dispatchAdEvent(SparseArray<Object> array) {
        // With no listener the bundle is not even parsed.
        if (listener == null) { return null; }

        // 事件分发
        ValueSetBuilder.ArrayValueSet values = LayoutHelper.buildFromArray(array);
        final int actionId = values.intValue(
                -99999987,
                0);
        switch (actionId) {
            case 100101:
                // For action 100101 the payload keys start at 0: key 0 is the event type (0 if
                // absent) and key 1 holds the Map of extras.
                int actionType = values.intValue(0, 0);
                Map mapEx = values.objectValue(1, Map.class);
                listener.onAdEvent(actionType, mapEx);
                break;
        }

        return null;
    }

}
