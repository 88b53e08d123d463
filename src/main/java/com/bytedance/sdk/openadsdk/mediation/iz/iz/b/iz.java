/*
 * Extends the base notifier from openadsdk.i.b.iz.b with further interstitial full-screen events:
 * leaving the app, show failure, video error, opened and reward verification. Each method fills a
 * fresh SparseArray with any arguments at keys 0 and 1, the event code under -99999987 and
 * Void.class under -99999985, then passes it to the stored function. The handler iz in
 * mediation.iz.b.iz reads this layout back.
 */
package com.bytedance.sdk.openadsdk.mediation.iz.iz.b;

import android.os.Bundle;
import android.util.SparseArray;

import java.util.function.Function;

import app.util.ViewFactory;
import valueset.DbHelper;

/**
 * Interstitial Full Ad Event Notifier.
 * 插屏全屏广告事件通知器.
 *
 * <p>
 * 负责分发插屏全屏广告相关事件，包括显示失败、视频错误、打开、离开应用、奖励等。
 * </p>
 */
@SuppressWarnings("all")
public class iz extends com.bytedance.sdk.openadsdk.i.b.iz.b.b {
    private final Function<SparseArray<Object>, Object> handler;
    
    public iz(Function<SparseArray<Object>, Object> function) {
        super(function);
        // A null function is replaced by DbHelper.NULL_FUNCTION, so apply is never invoked on
        // null.
        this.handler = function != null ? function : DbHelper.NULL_FUNCTION;
    }
    
    /**
     * 插屏全屏广告即将离开应用.
     */
    public void am() {
        // Capacity 2 matches the two header entries, the code and Void.class, because this event
        // has no payload.
        SparseArray<Object> args = new SparseArray<>(2);
        ViewFactory.putArrayEntries(131109, args,
                -99999987, -99999985, Void.class);
        this.handler.apply(args);
    }
    
    /**
     * 广告显示失败.
     *
     * @param code     错误码
     * @param errorMsg 错误信息
     */
    public void b(int code, String errorMsg) {
        // Capacity 4 holds the two payload keys plus the two header keys, written explicitly here
        // rather than through putArrayEntries.
        SparseArray<Object> args = new SparseArray<>(4);
        args.put(0, code);
        args.put(1, errorMsg);
        args.put(-99999987, 131106);
        args.put(-99999985, Void.class);
        this.handler.apply(args);
    }
    
    /**
     * 视频播放错误.
     */
    public void f() {
        SparseArray<Object> args = new SparseArray<>(2);
        ViewFactory.putArrayEntries(131107, args,
                -99999987, -99999985, Void.class);
        this.handler.apply(args);
    }
    
    /**
     * 广告打开.
     */
    public void l() {
        SparseArray<Object> args = new SparseArray<>(2);
        ViewFactory.putArrayEntries(131108, args,
                -99999987, -99999985, Void.class);
        this.handler.apply(args);
    }
    
    /**
     * 奖励校验.
     *
     * @param bundle 奖励数据
     */
    public void b(Bundle bundle) {
        // Capacity 3 leaves room for the Bundle at key 0 and the two header entries.
        SparseArray<Object> args = new SparseArray<>(3);
        args.put(0, bundle);
        ViewFactory.putArrayEntries(131110, args,
                -99999987, -99999985, Void.class);
        this.handler.apply(args);
    }
}
