/*
 * Presents a handler function as both a Bridge and a Manager. call forwards an action, its
 * ValueSet and the requested return type. createLoader, getBridge and values ask for a Function or
 * SparseArray reply and wrap it as qp, iz_2 or a ValueSet. Replies from call go through qp.b.iz,
 * which turns handler-side Functions, SparseArrays and class tokens into Bridge and ValueSet
 * forms.
 */
package com.bytedance.sdk.openadsdk.yk.iz.iz;

import app.util.ViewFactory;

import android.content.Context;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.Loader;
import com.bykv.vk.openvk.api.proto.Manager;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.yk.iz.b_2;
import com.bytedance.sdk.openadsdk.yk.iz.iz_2;

import java.util.function.Function;

import valueset.ValueSetBuilder;

public class yo implements Bridge, Manager {

    private final Function<SparseArray<Object>, Object> handler;

    public yo(Function<SparseArray<Object>, Object> callback) {
        this.handler = callback;
    }

    @Override
    public <T> T call(int action, ValueSet values, Class<T> returnType) {
        Object result = null;
        if (handler != null) {
            SparseArray<Object> map = new b_2<>(values);
            map.put(-99999987, action);
            map.put(-99999985, returnType);
            // Conversion happens before the null check, so a converted reply is returned at once.
            result = com.bytedance.sdk.openadsdk.yk.iz.qp.b.iz(handler.apply(map));
            if (result != null) return (T) result;
            // nothing returned: let the shared fallback handle the request
            result = ValueSetBuilder.FALLBACK.apply(map);
        }
        // With a null handler, or when the fallback also gives nothing, the caller gets null.
        return (T) result;
    }

    @Override
    public Loader createLoader(Context context) {
        if (handler != null) {
            SparseArray<Object> map = new SparseArray<>();
            ViewFactory.putArrayEntries(-999800, map, -99999987, -99999985, Function.class);
            // The Context goes under -998000, the same key init uses.
            map.put(-998000, context);
            Object object = handler.apply(map);
            if (object instanceof Function) {
                return new qp((Function<SparseArray<Object>, Object>) object);
            }
        }
        return null;
    }

    @Override
    public Bridge getBridge(int type) {
        if (handler != null) {
            SparseArray<Object> map = new SparseArray<>();
            int actualType = type;
            // Type 1 is remapped before the request and every other type is sent as is. For
            // example, getBridge(1) asks with 999801 and getBridge(5) asks with 5.
            if (type == 1) {
                actualType = 999801;
            }
            ViewFactory.putArrayEntries(actualType, map, -99999987, -99999985, Function.class);
            Object object = handler.apply(map);
            if (object instanceof Function) {
                return new iz_2((Function<SparseArray<Object>, Object>) object);
            }
        }
        return null;
    }

    @Override
    public ValueSet values() {
        if (handler != null) {
            SparseArray<Object> map = new SparseArray<>();
            ViewFactory.putArrayEntries(-99999986, map, -99999987, -99999985, SparseArray.class);
            Object object = handler.apply(map);
            if (object instanceof SparseArray) {
                // Each entry is converted by qp.b.iz, so nested functions come back as bridges and
                // nested arrays as ValueSets.
                return com.bytedance.sdk.openadsdk.yk.iz.qp.b.iz((SparseArray<Object>) object);
            }
        }
        return null;
    }
}
