/*
 * Forwards express ad interaction events to an ExpressAdInteractionListener. apply casts its
 * argument to SparseArray and passes it to b, which reads the event code through an EventValues
 * reader and calls the listener with values read from positional keys. It handles codes 151101 to
 * 151104 with the same key layout as the b adapter in this package. Any other code, such as
 * 151105, reaches the final return null without touching the listener.
 */
package com.bytedance.sdk.openadsdk.pd.b.b.b;

import android.util.SparseArray;
import android.view.View;

import app.util.LayoutHelper;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.function.Function;

import bridge.EventValues;

/**
 * An adapter that passes express ad callbacks on to a client.
 * <p>
 * This adapter serves as a Function
 * and a mediator which transfer underlay ad state with data, to client.
 *
 * @see qp
 */
public class iz implements Function {
    private final TTNativeExpressAd.ExpressAdInteractionListener listener;
    private final ValueSet b;

    public iz(TTNativeExpressAd.ExpressAdInteractionListener listener) {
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
        if (listener == null) {
            return null;
        }
        EventValues.EventReader reader = LayoutHelper.buildFromArray(payload);

        // key -99999987 carries the event code
        switch (reader.intValue(-99999987, 0)) {
            // Click and show both read the view at key 0 and an int type at key 1, so they differ
            // only in the listener method they call.
            case 151101: {
                View view1 = reader.objectValue(0, View.class);
                int type1 = reader.intValue(1, 0);

                listener.onAdClicked(view1, type1);
                return null;
            }
            case 151102: {
                View view2 = reader.objectValue(0, View.class);
                int type2 = reader.intValue(1, 0);

                listener.onAdShow(view2, type2);
                return null;
            }
            case 151103: {
                View view3 = reader.objectValue(0, View.class);
                String msg = reader.stringValue(1, null);
                int code = reader.intValue(2, 0);

                listener.onRenderFail(view3, msg, code);
                return null;
            }
            case 151104: {

                View view4 = reader.objectValue(0, View.class);
                float width = reader.floatValue(1, 0);
                float height = reader.floatValue(2, 0);

                listener.onRenderSuccess(view4, width, height);
                return null;
            }
        }
        return null;
    }
}
