/*
 * Reads four splash request strings by sending one SparseArray query per getter through a function
 * and casting the answer to String. The codes 267001 to 267004 match SplashRequestInfoFunction,
 * which answers an empty string rather than null for missing values.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.proxy.caller;

import android.util.SparseArray;

import java.util.function.Function;

import sparse.DbHelper;
import app.util.ViewFactory;

public class SplashInfoProxy {
    private final Function<SparseArray<Object>, Object> function;
    public SplashInfoProxy(Function<SparseArray<Object>, Object> function) {
        // A null function is replaced by DbHelper.DEFAULT_FUNCTION.
        this.function = function == null ? DbHelper.DEFAULT_FUNCTION : function;
    }

    public String getAdnName() {
        SparseArray<Object> array = new SparseArray(2);
        // String.class is passed with the code as the expected result type. A non-String answer
        // makes the cast throw ClassCastException, and a null answer is returned as null.
        ViewFactory.putArrayEntries(267001,array,-99999987,-99999985,String.class);
        final Object apply = this.function.apply(array);
        return (String) apply;
    }

    public String getAdnSlotId() {
        SparseArray<Object> array = new SparseArray(2);
        ViewFactory.putArrayEntries(267002, array, -99999987, -99999985, String.class);
        final Object apply = this.function.apply(array);
        return (String) apply;

    }

    public String getAppId() {
        SparseArray<Object> array = new SparseArray(2);
        ViewFactory.putArrayEntries(267003, array, -99999987, -99999985, String.class);
        final Object apply = this.function.apply(array);
        return (String) apply;

    }

    public String getAppKey() {
        SparseArray<Object> array = new SparseArray(2);
        ViewFactory.putArrayEntries(267004, array, -99999987, -99999985, String.class);
        final Object apply = this.function.apply(array);
        return (String) apply;

    }
}
