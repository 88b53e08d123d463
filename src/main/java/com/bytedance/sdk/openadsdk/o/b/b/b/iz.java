/*
 * Dispatches easy-play widget events from a keyed SparseArray payload to a widget listener, using
 * the codes 144101 to 144105 that the iz class in package o.b.iz.b sends. b reads the event code
 * through an EventValues reader and calls one listener method per code.
 */
package com.bytedance.sdk.openadsdk.o.b.b.b;

import android.util.SparseArray;

import app.util.LayoutHelper;

import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.function.Function;

import bridge.EventValues;

import org.json.JSONObject;

/**
 * Forwards easy-play widget events to a client's listener.
 * @see TTNativeAd.EasyPlayWidgetListener
 */
public class iz implements Function {
    private final TTNativeAd.EasyPlayWidgetListener listener;

    public iz(TTNativeAd.EasyPlayWidgetListener listener) {
        this.listener = listener;
    }
    @Override
    public Object apply(Object payload) {
        return b((SparseArray<Object>) payload);
    }

    public Object b(SparseArray<Object> payload) {

        // A null listener makes every event return null, including the interaction-area query.
        if (listener == null) {
            return null;
        }
        EventValues.EventReader reader = LayoutHelper.buildFromArray(payload);

        // key -99999987 carries the event code
        switch (reader.intValue(-99999987, 0)) {
            case 144101: {
                JSONObject info = reader.objectValue(0, JSONObject.class);
                this.listener.onInfo(info);

                return null;
            }
            // The only case that returns a value: the sender's b() marks JSONObject.class as the
            // expected type and casts this result to JSONObject.
            case 144102: {
                return this.listener.getEstimatedInteractionArea();
            }
            case 144103: {
                JSONObject info = reader.objectValue(0, JSONObject.class);
                this.listener.onCanRenderSuccess(info);

                return null;
            }
            case 144104: {
                JSONObject info = reader.objectValue(0, JSONObject.class);
                this.listener.onCanRenderFail(info);
                return null;
            }
            case 144105: {
                this.listener.onClose();

                return null;
            }
        }
        return null;
    }
}
