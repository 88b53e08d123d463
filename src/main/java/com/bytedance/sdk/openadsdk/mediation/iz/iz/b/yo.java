/*
 * Sends an app dialog button click to a stored function as a three-entry SparseArray: the button
 * type at key 0, event code 270025 at key -99999987 and Void.class at -99999985. The nr handler
 * reads these same keys.
 */
package com.bytedance.sdk.openadsdk.mediation.iz.iz.b;

import android.util.SparseArray;

import java.util.function.Function;

import valueset.DbHelper;

/**
 * App Dialog Click Event Notifier.
 * App弹窗点击事件通知器.
 *
 * <p>
 * 负责通知 App 弹窗按钮点击事件。
 * </p>
 */
@SuppressWarnings("all")
public class yo {
    private final Function<SparseArray<Object>, Object> function;
    
    public yo(Function<SparseArray<Object>, Object> function) {
        // Null becomes DbHelper.NULL_FUNCTION, so b can always call apply.
        this.function = function != null ? function : DbHelper.NULL_FUNCTION;
    }
    
    /**
     * 通知按钮点击事件.
     *
     * @param buttonType 点击的按钮类型
     */
    public void b(int buttonType) {
        SparseArray<Object> args = new SparseArray<>(3);
        args.put(0, buttonType);
        args.put(-99999987, 270025);
        args.put(-99999985, Void.class);
        this.function.apply(args);
    }
}
