/*
 * Packs easy-play widget events into SparseArray payloads and passes each one to a handler
 * function. Each method hands its event code, the keys -99999987 and -99999985 and an expected
 * return type to ViewFactory.putArrayEntries, adds any JSON data at key 0, then applies the
 * handler; only b() reads the result back.
 */
package com.bytedance.sdk.openadsdk.o.b.iz.b;

import android.util.SparseArray;

import app.util.ViewFactory;

import java.util.function.Function;

import bridge.DbHelper;

import org.json.JSONObject;

/**
 * Sends easy-play widget events through the wrapped handler.
 */
public class iz {
    private final Function<SparseArray<Object>, Object> handler;

    public iz(Function<SparseArray<Object>, Object> handler) {
        // A null handler is replaced by DbHelper.DEFAULT_HANDLER, so later apply calls never
        // dereference null.
        this.handler = handler != null ? handler : DbHelper.DEFAULT_HANDLER;
    }

    public void b(JSONObject jsonObject) {
        SparseArray<Object> payload = new SparseArray<>(3);
        ViewFactory.putArrayEntries(144101, payload, -99999987, -99999985, Void.class);
        payload.put(0, jsonObject);
        handler.apply(payload);
    }

    public void iz(JSONObject jsonObject) {
        SparseArray<Object> payload;
        payload = new SparseArray<>(3);
        ViewFactory.putArrayEntries(144103, payload, -99999987, -99999985, Void.class);
        payload.put(0, jsonObject);

        handler.apply(payload);
    }

    public void qp(JSONObject jsonObject) {
        SparseArray<Object> payload;
        payload = new SparseArray<>(3);
        ViewFactory.putArrayEntries(144104, payload, -99999987, -99999985, Void.class);
        payload.put(0, jsonObject);
        handler.apply(payload);
    }

    /**
     * This payload carries JSONObject.class instead of Void.class because the query expects an
     * answer; the handler's result is cast, so a result of another type throws ClassCastException,
     * while null passes through.
     */
    public JSONObject b() {
        SparseArray<Object> payload = new SparseArray<>(2);
        ViewFactory.putArrayEntries(144102, payload, -99999987, -99999985, JSONObject.class);
        return (JSONObject) handler.apply(payload);

    }

    public void iz() {
        SparseArray<Object> payload;
        payload = new SparseArray<>(2);
        ViewFactory.putArrayEntries(144105, payload, -99999987, -99999985, Void.class);
        handler.apply(payload);

    }
}
