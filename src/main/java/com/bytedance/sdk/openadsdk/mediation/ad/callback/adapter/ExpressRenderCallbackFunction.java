/*
 * Forwards render events carried in SparseArray messages to a MediationExpressRenderListener. The
 * event is picked by the code under key -99999987, and its arguments are read from keys 0 to 3.
 * Every path returns null. ExpressRenderEventSender produces fail, show and click messages with
 * matching codes and keys.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.callback.adapter;

import android.util.SparseArray;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;

import java.util.function.Function;

import sparse.SparseArrayWrapper;
import app.util.LayoutHelper;

public class ExpressRenderCallbackFunction implements Function {
    private final MediationExpressRenderListener renderListener;

    public ExpressRenderCallbackFunction(MediationExpressRenderListener renderListener) {
        this.renderListener = renderListener;
    }
    @Override
    public Object apply(Object obj) {
        return dispatch((SparseArray) obj);
    }

    public Object dispatch(SparseArray<Object> array) {
        // A null listener drops every event.
        if (renderListener == null) return null;
        SparseArrayWrapper.Reader reader = LayoutHelper.buildFromArray(array);
        switch (reader.intValue(-99999987,0))
        {
            case 142103://onAdClick
                renderListener.onAdClick();
                break;
            case 142104://onAdShow
                renderListener.onAdShow();
                break;
            case 142101://onRenderSuccess
                // Absent keys fall back to the given defaults: a null View, 0.0f for both floats
                // and false.
                renderListener.onRenderSuccess((reader.objectValue(0, View.class)), (reader.floatValue(1, 0.0f)), (reader.floatValue(2, 0.0f)), (reader.booleanValue(3, false)));
                break;

            case 142102://onRenderFail
                // Reads the view, message and code from keys 0, 1 and 2, the layout sendRenderFail
                // writes.
                renderListener.onRenderFail((reader.objectValue(0, View.class)), (reader.stringValue(1, null)), (reader.intValue(2, 0)));
                break;

        }
        return null;
    }
}
