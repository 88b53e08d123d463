/*
 * Asks a function for a banner View built from ExpressViewParams. It sends code 266013 with the
 * params at key 0, as NativeToBannerFunction expects.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.proxy.caller;

import android.util.SparseArray;
import android.view.View;

import java.util.function.Function;

import com.bytedance.sdk.openadsdk.mediation.ad.bridge.proxy.model.ExpressViewParams;
import sparse.DbHelper;
import app.util.ViewFactory;

public class ExpressViewProvider {
    private final Function<SparseArray<Object>, Object> function;

    public ExpressViewProvider(Function<SparseArray<Object>, Object> function) {
        // A null function is replaced by DbHelper.DEFAULT_FUNCTION.
        this.function = function == null ? DbHelper.DEFAULT_FUNCTION : function;
    }

    public View getView(ExpressViewParams params) {
        SparseArray<Object> o = new SparseArray<>(3);
        o.put(0, params);
        ViewFactory.putArrayEntries(266013, o, -99999987, -99999985 ,View.class);
        final Object apply = this.function.apply(o);
        // The answer is cast to View; a null answer gives null, and any other type throws
        // ClassCastException.
        return (View) apply;
    }
}
