/*
 * Sends render fail, show and click events as SparseArray messages through a function, using the
 * codes ExpressRenderCallbackFunction handles. Results of the function are discarded.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.proxy.caller;

import android.util.SparseArray;
import android.view.View;

import java.util.function.Function;

import com.bytedance.sdk.openadsdk.o.b.iz.b.qp;
import sparse.DbHelper;
import app.util.ViewFactory;

public class ExpressRenderEventSender extends qp {
    private final Function<SparseArray<Object>, Object> function;

    public ExpressRenderEventSender(Function<SparseArray<Object>, Object> function) {
        super(function);
        // For this class's sends, a null function becomes DbHelper.DEFAULT_FUNCTION; the
        // superclass receives the argument unchanged.
        this.function = function == null ? DbHelper.DEFAULT_FUNCTION : function;
    }

    public void sendRenderFail(View view, String message, int code) {
        SparseArray<Object> o = new SparseArray<>(5);
        // The view, message and code go to keys 0, 1 and 2, which ExpressRenderCallbackFunction
        // reads for onRenderFail.
        o.put(0,view);
        o.put(1,message);
        o.put(2,code);
        o.put(-99999987, 142102);
        o.put(-99999985, Void.class);
        this.function.apply(o);

    }

    public void sendRenderShow() {
        SparseArray<Object> o = new SparseArray(2);
        // Passes code 142104, the two key numbers and Void.class, the same values sendRenderFail
        // stores directly.
        ViewFactory.putArrayEntries(142104, o, -99999987, -99999985, Void.class);
        this.function.apply(o);

    }

    public void sendRenderClick() {
        SparseArray<Object> o = new SparseArray(2);
        ViewFactory.putArrayEntries(142103,  o, -99999987, -99999985, Void.class);
        this.function.apply(o);

    }
}
