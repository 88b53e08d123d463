/*
 * Translates video playback events from a keyed SparseArray payload into calls on an
 * ExpressVideoAdListener. b reads the event code through an EventValues reader and maps each code
 * from 152101 to 152108 to one listener method. Only the error and progress events read arguments,
 * both from keys 0 and 1. A null listener or an unknown code returns null with no effect.
 */
package com.bytedance.sdk.openadsdk.pd.b.b.b;

import android.util.SparseArray;

import app.util.LayoutHelper;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.function.Function;

import bridge.EventValues;

/**
 * An adapter that passes express video callbacks on to a client.
 * <p>
 * This adapter serves as a Function
 * and a mediator which transfer underlay video state with data, to client.
 * @see TTNativeExpressAd.ExpressVideoAdListener
 */
public class qp implements Function {

    private final TTNativeExpressAd.ExpressVideoAdListener listener;
    private final ValueSet b;

    public qp(TTNativeExpressAd.ExpressVideoAdListener listener) {
        super();
        this.listener = listener;
        b = EventValues.DEFAULT;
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
        switch (reader.intValue(-99999987, 0)) {
            case 152101:
                listener.onVideoLoad();
                return null;
            // Cases without braces share the switch block's scope, so a later case cannot declare
            // errorCode or extraCode again.
            case 152102:
                int errorCode = reader.intValue(0, 0);
                int extraCode = reader.intValue(1, 0);

                listener.onVideoError(errorCode, extraCode);
                return null;
            case 152103:
                listener.onVideoAdStartPlay();
                return null;
            case 152104:

                listener.onVideoAdPaused();
                return null;
            case 152105: {

                listener.onVideoAdContinuePlay();
                return null;
            }
            case 152106: {
                // Both durations are read with the one-argument longValue, unlike the int reads
                // elsewhere, which pass a second argument.
                long playedDuration = reader.longValue(0);
                long totalDuration = reader.longValue(1);

                listener.onProgressUpdate(playedDuration, totalDuration);
                return null;
            }
            case 152107:

                listener.onVideoAdComplete();
                return null;
            case 152108:

                listener.onClickRetry();
                return null;
        }
        return null;
    }
}
