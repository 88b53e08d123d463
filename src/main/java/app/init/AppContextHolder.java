/*
 * Process-wide static holder that AppInitializer.init fills with the application context, init
 * parameters and start time, together with a shared CallbackRegistry and a lazily built
 * LocalStore.
 */
package app.init;

import android.annotation.SuppressLint;
import android.content.Context;

import core.InitParams;
import core.LocalStore;

/**
 * App初始化全局变量，初始化时创建
 */
public final class AppContextHolder {

    public static Context appContext;

    @SuppressLint("StaticFieldLeak")
    public static InitParams initParams;

    public static long initTimeMillis;

    public static final CallbackRegistry callbacks = new CallbackRegistry();

    public static volatile LocalStore storageManager = null;

    /**
     * Double-checked locking on the volatile field builds one LocalStore from whatever appContext
     * holds at the first call, so init should run before this.
     */
    public static LocalStore getStorageManager() {
        if (storageManager == null) {
            synchronized (AppContextHolder.class) {
                if (storageManager == null) {
                    storageManager = new LocalStore(appContext);
                }
            }
        }
        return storageManager;
    }
}
