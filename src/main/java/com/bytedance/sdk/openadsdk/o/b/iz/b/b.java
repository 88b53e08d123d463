package com.bytedance.sdk.openadsdk.o.b.iz.b;

import android.util.SparseArray;
import android.view.View;

import app.util.ViewFactory;

import com.bytedance.sdk.openadsdk.yk.qp.iz.cd;

import java.util.function.Function;

import bridge.DbHelper;

public class b {
    private final Function<SparseArray<Object>, Object> handler;

    public b(Function<SparseArray<Object>, Object> handler) {
        // A null handler is replaced by the default handler rather than being stored.
        this.handler = handler != null ? handler : DbHelper.DEFAULT_HANDLER;
    }

    public void b(View view, cd adData) {
        // Capacity 4 covers two arguments plus the event code and return-type entries.
        SparseArray<Object> payload = new SparseArray<>(4);

        payload.put(0, view);
        payload.put(1, adData);

        // The event code goes under -99999987 and the expected return type under -99999985.
        // Void.class is used because the result is discarded. Argument indices 0 and 1 must match
        // what the receiver reads.
        ViewFactory.putArrayEntries(141101, payload, -99999987, -99999985, Void.class);

        handler.apply(payload);
    }

    /**
     * Reports a creative click on the given view.
     *
     * @param view   the clicked view
     * @param adData the ad data passed along with the click
     */
    public void iz(View view, cd adData) {
        SparseArray<Object> payload = new SparseArray<>(4);

        payload.put(0, view);
        payload.put(1, adData);
        ViewFactory.putArrayEntries(141102, payload, -99999987, -99999985, Void.class);
        handler.apply(payload);
    }

    /**
     * Reports the impression event.
     *
     * @param adData the ad data passed along with the impression
     */
    public void b(cd adData) {
        SparseArray<Object> payload = new SparseArray<>(3);
        payload.put(0, adData);
        ViewFactory.putArrayEntries(141103, payload, -99999987, -99999985, Void.class);
        handler.apply(payload);
    }
}
