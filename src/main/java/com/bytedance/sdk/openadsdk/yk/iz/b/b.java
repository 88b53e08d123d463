/*
 * Turns an EventListener callback into a call on a SparseArray-based handler function. onEvent
 * puts the event type and, when a Result is present, its code, success flag, message and values
 * under fixed negative keys, then passes the array to the handler. A SparseArray reply becomes a
 * ValueSet through LayoutHelper.
 */
package com.bytedance.sdk.openadsdk.yk.iz.b;

import app.util.LayoutHelper;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.EventListener;
import com.bykv.vk.openvk.api.proto.Result;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.function.Function;

public class b implements EventListener {

    private final Function<SparseArray<Object>, Object> handler;

    public b(Function<SparseArray<Object>, Object> handler) {
        this.handler = handler;
    }

    @Override
    public ValueSet onEvent(int type, Result result) {
        SparseArray<Object> map = new SparseArray<>();
        map.put(-99999987, type);
        if (result != null) {
            // result fields: code, success flag, message, values
            map.put(-999900, result.code());
            map.put(-999903, result.isSuccess());
            map.put(-999901, result.message());
            // Missing result values are sent as an empty SparseArray rather than null.
            map.put(-999902, result.values() != null ? result.values().sparseArray() : new SparseArray<>());
        }
        Object apply = handler.apply(map);
        if (!(apply instanceof SparseArray)) {
            // Any other reply, including null, means the listener returns no ValueSet.
            return null;
        }
        return LayoutHelper.buildFromArray((SparseArray<Object>) apply);
    }
}
