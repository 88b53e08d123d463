/*
 * Reads native ad layout view ids and an extras map by sending one SparseArray query per getter
 * through a function. Each query holds the getter's code under key -99999987 and the expected
 * result type under key -99999985, and the answer is unboxed or cast. The codes 271021 to 271034
 * are those ViewBinderFunction answers, one code per getter.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.proxy.caller;

import android.util.SparseArray;

import java.util.Map;
import java.util.function.Function;

import sparse.DbHelper;
import app.util.ViewFactory;

public class ViewBinderIdProxy {
    private final Function<SparseArray<Object>, Object> function;

    public ViewBinderIdProxy(Function<SparseArray<Object>, Object> function) {
        // A null function is replaced by DbHelper.DEFAULT_FUNCTION, so a null argument does not
        // reach the getters.
        this.function = function == null ? DbHelper.DEFAULT_FUNCTION : function;
    }

    public int getSourceId() {
        SparseArray<Object> o = new SparseArray(2);
        o.put(-99999987, 271028);
        // int.class marks a primitive result. The Object answer is cast to Integer and
        // auto-unboxed, so a null answer throws NullPointerException and a non-Integer answer
        // throws ClassCastException. The same holds for every int getter below.
        o.put(-99999985, int.class);
        final Object apply = this.function.apply(o);
        return (Integer) apply;
    }

    public int getLayoutId() {
        SparseArray<Object> o = new SparseArray(2);
        o.put(-99999987,271021);
        o.put(-99999985, int.class);
        final Object apply = this.function.apply(o);
        return (Integer) apply;
    }

    public Map<String, Integer> getExtras() {
        SparseArray<Object> o = new SparseArray(2);
        // Unlike the int getters, this uses ViewFactory.putArrayEntries with Map.class. The raw
        // Map cast is unchecked, so a map with other key or value types only fails when its
        // entries are used.
        ViewFactory.putArrayEntries(271034, o, -99999987, -99999985, Map.class);
        final Object extraParamsMap = this.function.apply(o);
        return (Map) extraParamsMap;
    }

    public int getMainImageId() {
        SparseArray<Object> o = new SparseArray(2);
        o.put(-99999987, 271026);
        o.put(-99999985, int.class);
        final Object apply = this.function.apply(o);
        return (Integer) apply;
    }

    /**
     * Code 271031 is the third of the group image ids 271029 to 271031.
     */
    public int getGroupImage3Id() {
        SparseArray<Object> o = new SparseArray(2);
        o.put(-99999987, 271031);
        o.put(-99999985, int.class);
        final Object apply = this.function.apply(o);
        return (Integer) apply;
    }

    public int getTitleId() {
        SparseArray<Object> o = new SparseArray(2);
        o.put(-99999987, 271022);
        o.put(-99999985, int.class);
        final Object apply = this.function.apply(o);
        return (Integer) apply;
    }

    public int getGroupImage1Id() {
        SparseArray<Object> o = new SparseArray(2);
        o.put(-99999987, 271029);
        o.put(-99999985, int.class);
        final Object apply = this.function.apply(o);
        return (Integer) apply;
    }

    public int getMediaViewId() {
        SparseArray<Object> o = new SparseArray(2);
        o.put(-99999987, 271027);
        o.put(-99999985, int.class);
        final Object apply = this.function.apply(o);
        return (Integer) apply;
    }

    public int getIconImageId() {
        SparseArray<Object> o = new SparseArray(2);
        o.put(-99999987, 271025);
        o.put(-99999985, int.class);
        final Object apply = this.function.apply(o);
        return (Integer) apply;
    }

    /**
     * Sends code 271023, which ViewBinderFunction maps to getDecriptionTextId.
     */
    public int getDescriptionTextId() {
        SparseArray<Object> o = new SparseArray(2);
        o.put(-99999987, 271023);
        o.put(-99999985, int.class);
        final Object apply = this.function.apply(o);
        return (Integer) apply;
    }

    public int getLogoLayoutId() {
        SparseArray<Object> o = new SparseArray(2);
        o.put(-99999987, 271032);
        o.put(-99999985, int.class);
        final Object apply = this.function.apply(o);
        return (Integer) apply;
    }

    public int getGroupImage2Id() {
        SparseArray<Object> o = new SparseArray(2);
        o.put(-99999987, 271030);
        o.put(-99999985, int.class);
        final Object apply = this.function.apply(o);
        return (Integer) apply;
    }

    public int getCallToActionId() {
        SparseArray<Object> o = new SparseArray(2);
        o.put(-99999987, 271024);
        o.put(-99999985, int.class);
        final Object apply = this.function.apply(o);
        return (Integer) apply;
    }



}
