/*
 * Turns a keyed SparseArray payload into calls on a native ad interaction listener. apply casts
 * its argument and hands it to b, which wraps the array in an EventValues reader, reads the event
 * code and calls one listener method; every path returns null. The codes 141101 to 141103 and the
 * key layout match what the b class in package o.b.iz.b writes.
 */
package com.bytedance.sdk.openadsdk.o.b.b.b;

import android.util.SparseArray;
import android.view.View;

import app.util.LayoutHelper;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.dislike.filter.jc;
import com.bytedance.sdk.openadsdk.dislike.filter.v;

import java.util.function.Function;

import bridge.EventValues;

/**
 * Forwards native ad interaction events to a client's listener.
 *
 * @see com.bytedance.sdk.openadsdk.TTNativeAd.AdInteractionListener
 * @see com.bytedance.sdk.openadsdk.pd.b.b.b.b
 */
public class b implements Function {
    private final TTNativeAd.AdInteractionListener listener;
    private final ValueSet b;

    public b(TTNativeAd.AdInteractionListener listener) {
        super();
        this.listener = listener;
        this.b = EventValues.DEFAULT;
    }

    @Override
    public Object apply(Object payload) {
        // An argument that is not a SparseArray makes this cast throw ClassCastException.
        return b((SparseArray<Object>) payload);
    }

    public Object b(SparseArray<Object> payload) {
        // With no listener the payload is dropped before it is read, so a null listener is allowed
        // and silent.
        if (listener == null) {
            return null;
        }
        EventValues.EventReader reader = LayoutHelper.buildFromArray(payload);

        // key -99999987 carries the event code
        switch (reader.intValue(-99999987, 0)) {
            case 141101: {
                View view = reader.objectValue(0, View.class);
                v info = new v(jc.b(reader.objectValue(1, Object.class)));
                listener.onAdClicked(view, info);
                return null;
            }
            case 141102: {
                View view = reader.objectValue(0, View.class);
                v info = new v(jc.b(reader.objectValue(1, Object.class)));
                listener.onAdCreativeClick(view, info);
                return null;
            }
            // The show payload carries no view, so the ad object sits at key 0 here, not at key 1
            // as in the two click cases.
            case 141103: {
                v info = new v(jc.b(reader.objectValue(0, Object.class)));
                listener.onAdShow(info);
                return null;
            }
        }

        return null;

    }
}
