/*
 * One-time setup that fills AppContextHolder, creates the CollectorManager, and, if asked, creates
 * a ReporterRegistry with a DeviceInfoCollector. It then hands the slower work to an InitTask
 * posted through MainHandler. reportLog is separate: it wraps a string in a StringTask and hands
 * it to an executor held on OooO00o_2.
 */
package app.init;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import collector.DeviceInfoCollector;
import collector.ReporterRegistry;
import collector.StringTask;

import com.bytedance.thread.priority.OooO00o_2;

import core.InitParams;
import core.MainHandler;

import crash.info.CollectorManager;

/**
 * SDK初始化入口
 */
public final class AppInitializer {

    public static boolean initialized;

    /**
     * 初始化SDK，只执行一次；
     *
     *
     * @param context  Application Context或Application实例
     * @param params  公参构造器
     * @param deviceInfo  是否采集设备信息
     * @param asyncInit    为true时也创建ReporterRegistry
     * @param enableSpeedMonitor 是否进行网速收集
     */
    public static synchronized void init(@NonNull Context context, @NonNull CommonParams params,
            boolean deviceInfo , boolean asyncInit, boolean enableSpeedMonitor) {
        // The method is synchronized and the flag is set only after setup succeeds, so an
        // exception thrown earlier leaves it false and a later call tries again.
        if (initialized) {//已经初始化
            return;
        }
        if (context == null) {
            throw new IllegalArgumentException("context must be not null.");
        }
        // A context that is not an Application is replaced by its application context before it is
        // stored in static fields.
        if (!(context instanceof Application)) {
            context = context.getApplicationContext();
        }

        AppContextHolder.initTimeMillis = System.currentTimeMillis();
        AppContextHolder.appContext = context;
        // 创建配置信息
        AppContextHolder.initParams = new InitParams(context, params);

        if (CollectorManager.instance == null) {
            CollectorManager.instance = new CollectorManager(context);
        }
        // Either flag creates the registry, but only deviceInfo attaches a new
        // DeviceInfoCollector, and that replaces any earlier one.
        if (deviceInfo || asyncInit) {
            if (ReporterRegistry.instance == null) {
                ReporterRegistry.instance = new ReporterRegistry();
            }
            ReporterRegistry registry = ReporterRegistry.instance;
            if (deviceInfo) {
                registry.deviceInfoCollector = new DeviceInfoCollector(context);
            }
        }
        initialized = true;
        // InitTask runs as a later message on MainHandler's handler, not inside this call.
        MainHandler.getHandler().post(new InitTask(context, enableSpeedMonitor));
    }

    @Deprecated
    public static void reportLog(final String content) {
        if (null != content) {
            // The OooO00o_2 instance is created lazily with double-checked locking; if OooO0O0 is
            // still null afterwards, the task is dropped.
            if (OooO00o_2.OooO00o == null) {
                synchronized (OooO00o_2.class) {
                    if (OooO00o_2.OooO00o == null) {
                        OooO00o_2.OooO00o = new OooO00o_2();
                    }
                }
            }
            StringTask task = new StringTask(content);
            if (OooO00o_2.OooO0O0 != null) {
                OooO00o_2.OooO0O0.execute(task);
            }
        }

    }
}
