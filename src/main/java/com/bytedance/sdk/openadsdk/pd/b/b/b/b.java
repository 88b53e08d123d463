/*
 * Routes express ad interaction events from a keyed SparseArray payload to a
 * TTNativeExpressAd.AdInteractionListener. b wraps the array in an EventValues reader, switches on
 * the event code and reads positional arguments from keys 0 to 2 for the matching listener method.
 * Codes 151101 to 151105 are handled, and any other code returns null.
 */
package com.bytedance.sdk.openadsdk.pd.b.b.b;

import android.util.SparseArray;
import android.view.View;

import app.util.LayoutHelper;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.function.Function;

import bridge.EventValues;

public class b implements Function {

    private final TTNativeExpressAd.AdInteractionListener listener;

    public b(TTNativeExpressAd.AdInteractionListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public Object apply(Object payload) {
        return b((SparseArray<Object>) payload);
    }

    public Object b(SparseArray<Object> payload) {
        // A null listener short-circuits before the payload is read, so events are dropped rather
        // than failing.
        if (listener == null) {
            return null;
        }
        EventValues.EventReader reader = LayoutHelper.buildFromArray(payload);

        // key -99999987 carries the event code
        switch (reader.intValue(-99999987, 0)) {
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
                // Width and height are read as floats here, while the click and show cases read an
                // int type at key 1, so the same key holds a different type depending on the event
                // code.
                float width = reader.floatValue(1, 0);
                float height = reader.floatValue(2, 0);

                listener.onRenderSuccess(view4, width, height);
                return null;
            }
            // Dismiss takes no arguments, so this case reads nothing beyond the event code.
            case 151105: {
                listener.onAdDismiss();

                return null;
            }
        }
        return null;
    }
}
