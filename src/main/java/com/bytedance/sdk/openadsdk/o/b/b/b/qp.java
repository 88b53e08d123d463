/*
 * Unpacks express render-success events and calls the listener's onRenderSuccess; a null listener,
 * or a payload with any code other than 142101, is ignored and yields null.
 */
package com.bytedance.sdk.openadsdk.o.b.b.b;

import android.util.SparseArray;
import android.view.View;

import app.util.LayoutHelper;

import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.function.Function;

import bridge.EventValues;

public class qp implements Function {
    private final TTNativeAd.ExpressRenderListener listener;

    public qp(TTNativeAd.ExpressRenderListener listener) {
        this.listener = listener;
    }

    @Override
    public Object apply(Object payload) {
        return b((SparseArray<Object>) payload);
    }

    public Object b(SparseArray<Object> payload) {
        if (listener == null) {
            return null;
        }
        EventValues.EventReader reader = LayoutHelper.buildFromArray(payload);

        // key -99999987 carries the event code
        if (reader.intValue(-99999987, 0) == 142101) {

            // Keys 0 to 3 hold view, width, height and express flag, in the order the qp class in
            // package o.b.iz.b writes them.
            View view = reader.objectValue(0, View.class);
            float width = reader.floatValue(1, 0f);
            float height = reader.floatValue(2, 0f);
            boolean isExpress = reader.booleanValue(3, false);

            listener.onRenderSuccess(view, width, height, isExpress);
        }

        return null;

    }
}
