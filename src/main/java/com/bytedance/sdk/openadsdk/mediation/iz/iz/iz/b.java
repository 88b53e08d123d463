/*
 * Abstract receiver for Draw ad events arriving as SparseArray. When code 270031 arrives with a
 * String at key 0 and a Function at key 1, the Function is wrapped and both are handed to the
 * subclass's b(String, wrapper). A code of -99999986 instead returns the SparseArray of a
 * PluginValueSet taken from DbHelper and cached on first use.
 */
package com.bytedance.sdk.openadsdk.mediation.iz.iz.iz;

import app.util.ArrayHelper;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;

import java.util.function.Function;

import valueset.DbHelper;

/**
 * Draw 广告事件处理基类.
 *
 * <p>
 * 负责将 SparseArray 格式的事件数据转换为类型安全的回调调用。
 * </p>
 */
@SuppressWarnings("all")
public abstract class b implements Function {
    
    private PluginValueSet valueSet;
    
    private PluginValueSet iz() {
        return DbHelper.instance().valueSet();
    }
    
    @Override
    public Object apply(Object obj) {
        SparseArray<Object> params = (SparseArray<Object>) obj;
        return b(params);
    }
    
    public Object b(SparseArray<Object> params) {
        // Null input returns null before anything is read.
        if (params == null) return null;
        
        DbHelper.Cursor reader = ArrayHelper.buildFromSparse(params);
        
        int code = reader.intValue(-99999987, 0);
        reader.objectValue(-99999985, Class.class);
        
        // This test runs before the switch, so a value-set query is answered without touching keys
        // 0 or 1.
        if (code == -99999986) {
            return b().sparseArray();
        }
        
        switch (code) {
            case 270031:
                // 创建临时变量存储包装器
                String eventType = reader.objectValue(0, String.class);
                Function callback = reader.objectValue(1, Function.class);
                // The raw Function from key 1 is wrapped before reaching the subclass, which never
                // sees the untyped callback.
                com.bytedance.sdk.openadsdk.m.b.iz.b.iz wrapper = new com.bytedance.sdk.openadsdk.m.b.iz.b.iz(callback);
                b(eventType, wrapper);
                break;
            default:
                // 忽略未知事件
                break;
        }
        
        return null;
    }
    
    public abstract void b(String event, com.bytedance.sdk.openadsdk.m.b.iz.b.iz wrapper);
    
    /**
     * The value set is fetched from DbHelper on the first call and reused afterwards.
     */
    public PluginValueSet b() {
        if (valueSet != null) return valueSet;
        return valueSet = iz();
    }
}
