/*
 * Sends one express render-success event through a handler; a null handler is replaced by
 * DbHelper.DEFAULT_HANDLER.
 */
package com.bytedance.sdk.openadsdk.o.b.iz.b;

import android.util.SparseArray;
import android.view.View;

import java.util.function.Function;

import bridge.DbHelper;

public class qp {
    private final Function<SparseArray<Object>, Object> handler;

    public qp(Function<SparseArray<Object>, Object> handler) {
        this.handler = handler != null ? handler : DbHelper.DEFAULT_HANDLER;
    }

    public void b(View v, float width, float height, boolean isExpress) {
        SparseArray<Object> payload;

        // Capacity 6 covers the four data entries plus the code and return-type entries; the float
        // and boolean arguments are autoboxed to Float and Boolean.
        payload = new SparseArray<>(6);

        payload.put(0, v);
        payload.put(1, width);
        payload.put(2, height);
        payload.put(3, isExpress);
        // event code and expected return type
        payload.put(-99999987, 142101);
        payload.put(-99999985, Void.class);

        handler.apply(payload);
    }
}
