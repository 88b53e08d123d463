package com.bytedance.sdk.openadsdk.yk.iz.iz;

import app.util.ViewFactory;

import android.content.Context;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Initializer;
import com.bykv.vk.openvk.api.proto.Manager;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.yk.iz.b_2;

import java.util.function.Function;

/**
 * Uses the same request layout as the Initializer b in this package. A null handler makes
 * getManager return null, init a no-op and isInitSuccess false.
 */
public class iz implements Initializer {

    private final Function<SparseArray<Object>, Object> b;

    public iz(Function<SparseArray<Object>, Object> handler) {
        this.b = handler;
    }

    @Override
    public Manager getManager() {
        if (b != null) {
            SparseArray<Object> context = new SparseArray<>();
            ViewFactory.putArrayEntries(-999000,
                    context,
                    -99999987, -99999985, Function.class);
            Object initializeManager = b.apply(context);
            // The reply is wrapped as a yo Manager only when it is a Function. Otherwise the
            // caller gets null.
            if (initializeManager instanceof Function) {
                return new yo((Function<SparseArray<Object>, Object>) initializeManager);
            }
        }
        return null;
    }

    @Override
    public void init(Context context, ValueSet config) {
        // The config entries are copied in first, then the call code, the Void return type and the
        // context under -998000 are written.
        SparseArray<Object> handlerContext = new b_2<>(config);
        handlerContext.put(-99999987, -999001);
        handlerContext.put(-99999985, Void.class);
        handlerContext.put(-998000, context);

        if (b != null) {
            b.apply(handlerContext);
        }
    }

    @Override
    public boolean isInitSuccess() {
        if (b != null) {
            SparseArray<Object> context = new SparseArray<>();
            context.put(-99999987, -999002);
            context.put(-99999985, boolean.class);
            Object isSuccess = b.apply(context);
            // A null reply means not initialised. A reply that is not a Boolean fails the cast
            // instead of returning false.
            return isSuccess != null && (boolean) isSuccess;
        }
        return false;
    }
}
