/*
 * Implements Initializer on top of one handler function, with each call sent as a SparseArray
 * request: the action code goes under -99999987 and the reply class under -99999985. getManager
 * expects a Function and wraps it in yo. init sends action -999001 with Void.class, the config
 * entries and the Context under -998000. isInitSuccess sends -999002 and unboxes a boolean reply.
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

public class iz implements Initializer {

    private final Function<SparseArray<Object>, Object> handler;

    public iz(Function<SparseArray<Object>, Object> handler) {
        this.handler = handler;
    }

    @Override
    public Manager getManager() {
        if (handler != null) {
            SparseArray<Object> request = new SparseArray<>();
            ViewFactory.putArrayEntries(-999000,
                    request,
                    -99999987, -99999985, Function.class);
            Object manager = handler.apply(request);
            // A null reply or one that is not a Function yields no Manager.
            if (manager instanceof Function) {
                return new yo((Function<SparseArray<Object>, Object>) manager);
            }
        }
        return null;
    }

    @Override
    public void init(Context context, ValueSet config) {
        // The request is built around the config through b_2, so it carries the config along with
        // the keys added below.
        SparseArray<Object> request = new b_2<>(config);
        request.put(-99999987, -999001);
        request.put(-99999985, Void.class);
        request.put(-998000, context);

        if (handler != null) {
            handler.apply(request);
        }
    }

    @Override
    public boolean isInitSuccess() {
        if (handler != null) {
            SparseArray<Object> request = new SparseArray<>();
            request.put(-99999987, -999002);
            request.put(-99999985, boolean.class);
            Object isSuccess = handler.apply(request);
            // A null reply means false, so an unanswered query never reports success.
            return isSuccess != null && (boolean) isSuccess;
        }
        return false;
    }
}
