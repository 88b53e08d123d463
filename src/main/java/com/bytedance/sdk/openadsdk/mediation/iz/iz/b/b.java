package com.bytedance.sdk.openadsdk.mediation.iz.iz.b;

import android.util.SparseArray;

import java.util.function.Function;

import app.util.ViewFactory;
import valueset.DbHelper;

/**
 * Draw广告 Token 事件通知器.
 *
 * <p>
 * 负责分发 Draw 广告 Token 相关事件，包括加载成功和加载失败。
 * </p>
 */
@SuppressWarnings("all")
public class b {
    private final Function<SparseArray<Object>, Object> function;
    
    public b(Function<SparseArray<Object>, Object> function) {
        // A null function is replaced by DbHelper.NULL_FUNCTION, so apply below never runs on
        // null.
        this.function = function != null ? function : DbHelper.NULL_FUNCTION;
    }
    
    /**
     * Token 加载成功.
     *
     * @param token   Token
     * @param handler 回调处理器
     */
    public void b(String token, com.bytedance.sdk.openadsdk.mediation.iz.iz.iz.b handler) {
        // A capacity of 4 holds the two payload slots plus the event-code and type entries.
        SparseArray<Object> params = new SparseArray<>(4);
        params.put(0, token);
        params.put(1, handler);
        // 270029 is the success code the Draw token handler switches on.
        ViewFactory.putArrayEntries(270029, params,
                -99999987, -99999985, Void.class);
        function.apply(params);
    }
    
    /**
     * Token 加载失败
     *
     * @param code 错误码
     * @param msg  错误信息
     */
    public void b(int code, String msg) {
        SparseArray<Object> params = new SparseArray<>(4);
        params.put(0, code);
        params.put(1, msg);
        // 270030 must match the handler's failure case. Slot 0 is read as the code and slot 1 as
        // the message.
        params.put(-99999987, 270030);
        params.put(-99999985, Void.class);
        function.apply(params);
    }
}
