/*
 * Builds SparseArray messages for dislike selected, show and cancel events and passes each one to
 * a stored function. The codes match those DislikeCallbackFunction handles, and any result of the
 * function is discarded.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.proxy.caller;

import android.util.SparseArray;

import java.util.function.Function;

import sparse.DbHelper;
import app.util.ViewFactory;

public class DislikeEventSender {
    private final Function<SparseArray<Object>, Object> function;

    public DislikeEventSender(Function<SparseArray<Object>, Object> function) {
        // A null function is replaced by DbHelper.DEFAULT_FUNCTION, so a null argument does not
        // reach the send methods.
        this.function = function == null ? DbHelper.DEFAULT_FUNCTION : function;
    }

    public void sendSelected(int position, String value) {
        SparseArray<Object> o = new SparseArray<>(4);
        o.put(0, position);
        o.put(1, value);
        // Key -99999987 carries the event code and key -99999985 the result type. Void.class is
        // used because no value is expected back.
        o.put(-99999987, 268013);
        o.put(-99999985, Void.class);
        this.function.apply(o);
    }

    public void sendShow() {
        SparseArray<Object> o = new SparseArray(2);
        // Passes code 268015, the two key numbers and Void.class, the same values sendSelected
        // stores directly.
        ViewFactory.putArrayEntries(268015, o, -99999987, -99999985 ,Void.class);
        this.function.apply(o);
    }

    public void sendCancel() {
        SparseArray<Object> o = new SparseArray(2);
        ViewFactory.putArrayEntries(268014, o, -99999987, -99999985, Void.class);
        this.function.apply(o);

    }
}
