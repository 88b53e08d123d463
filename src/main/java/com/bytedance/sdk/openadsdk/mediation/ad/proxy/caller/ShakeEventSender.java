/*
 * Sends one dismissed event, code 270012, through a function as a SparseArray message; this is the
 * code ShakeViewCallbackFunction handles.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.proxy.caller;

import android.util.SparseArray;

import java.util.function.Function;

import sparse.DbHelper;
import app.util.ViewFactory;

public class ShakeEventSender {
    private final Function<SparseArray<Object>, Object> function;

    public ShakeEventSender(Function<SparseArray<Object>, Object> function) {
        // A null function is replaced by DbHelper.DEFAULT_FUNCTION.
        this.function = function == null ? DbHelper.DEFAULT_FUNCTION : function;
    }

    public void sendDismissed() {
        SparseArray<Object> o = new SparseArray(2);
        ViewFactory.putArrayEntries(270012, o, -99999987, -99999985, Void.class);
        this.function.apply(o);
    }
}
