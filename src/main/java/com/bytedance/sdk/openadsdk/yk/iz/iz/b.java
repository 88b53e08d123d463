/*
 * Implements Initializer by packing each call into a SparseArray request and handing it to a
 * single handler function. In each request, key -99999987 holds the action code and -99999985
 * holds the class the reply is read as. getManager wraps a Function reply in yo. init starts from
 * the config ValueSet through b_2 and adds the Context. isInitSuccess reads a boolean reply. With
 * a null handler the methods return null or false, or do nothing.
 */
package com.bytedance.sdk.openadsdk.yk.iz.iz;

import app.util.ViewFactory;

import android.content.Context;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Initializer;
import com.bykv.vk.openvk.api.proto.Manager;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.yk.iz.b_2;

import java.util.function.Function;

public class b implements Initializer {

    private final Function<SparseArray<Object>, Object> handler;

    public b(Function<SparseArray<Object>, Object> handler) {
        this.handler = handler;
    }

    @Override
    public Manager getManager() {
        if (handler != null) {
            SparseArray<Object> map = new SparseArray<>();
            ViewFactory.putArrayEntries(-999000, map, -99999987, -99999985, Function.class);
            Object apply = handler.apply(map);
            if (apply instanceof Function) {
                // Only a Function reply becomes a Manager; null or any other type falls through to
                // null.
                return new yo((Function<SparseArray<Object>, Object>) apply);
            }
        }
        return null;
    }

    @Override
    public void init(Context context, ValueSet values) {
        SparseArray<Object> map = new b_2<>(values);
        map.put(-99999987, -999001);
        map.put(-99999985, Void.class);
        map.put(-998000, context);

        if (handler != null) {
            // The handler's reply is ignored, so init gives no sign of failure to the caller.
            handler.apply(map);
        }
    }

    @Override
    public boolean isInitSuccess() {
        boolean success = false;
        if (handler != null) {
            SparseArray<Object> map = new SparseArray<>();
            map.put(-99999987, -999002);
            map.put(-99999985, boolean.class);
            Object object = handler.apply(map);
            // A null reply counts as not initialized; any other reply is unboxed as a boolean.
            if (object != null
                    && (boolean) object
            ) success = true;
        }
        return success;
    }
}
