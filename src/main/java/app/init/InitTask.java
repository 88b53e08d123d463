/*
 * Second, deferred stage of AppInitializer.init. It gives StorageManager a writable database and a
 * fresh LogCache, posts OooO0o_2 when running in the main process, and, if enabled, starts speed
 * reporting once.
 */
package app.init;

import android.content.Context;

import cache.LogCache;

import com.bytedance.b.iz.l.OooO0o_2;

import core.MainHandler;

import monitor.SpeedConfig;
import monitor.SpeedManagerHolder;
import monitor.SpeedReporter;

import process.ProcessInfo;

import storage.StorageHelper;
import storage.StorageManager;

public final class InitTask implements Runnable {

    public final Context context;
    public final boolean enableSpeedMonitor;

    public InitTask(Context context, boolean enableSpeedMonitor) {
        this.context = context;
        this.enableSpeedMonitor = enableSpeedMonitor;
    }

    @Override
    public final void run() {
        // 打开可写数据库
        StorageManager storageManager = StorageManager.getInstance();
        // A failure to open the database is swallowed and leaves the previous database field
        // unchanged, while the cache is still replaced.
        try {
            storageManager.database = new StorageHelper(context).getWritableDatabase();
        } catch (Throwable e) {
        }
        storageManager.cache = new LogCache();

        // 进程名与包名一致（或检查出错）时执行
        boolean isMainProcess = true;
        try {
            Context initContext = AppContextHolder.initParams.context;
            isMainProcess = ProcessInfo.getCurrentProcessName().equals(context.getPackageName());
        } catch (Exception e) {
        }
        if (isMainProcess) {
            // A zero delay still queues the task behind messages already posted, rather than
            // running it here.
            MainHandler.getHandler().postDelayed(new OooO0o_2(context), 0);
        }

        if (enableSpeedMonitor) {
            // SpeedManagerHolder is created once, under double-checked locking on its class.
            if (SpeedManagerHolder.instance == null) {
                synchronized (SpeedManagerHolder.class) {
                    if (SpeedManagerHolder.instance == null) {
                        SpeedManagerHolder.instance = new SpeedManagerHolder(context);
                    }
                }
            }
            SpeedConfig config = SpeedManagerHolder.instance.config;
            // The started flag on the shared config stops a second SpeedReporter from being built
            // if this task runs again.
            if (!config.started) {
                new SpeedReporter(config);
                config.started = true;
            }
        }
    }
}
