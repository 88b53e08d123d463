// Stand-in for the main-process start task of the lightweight crash module embedded in ByteDance's
// SDKs (com.bytedance.b.iz.l.OooO0o_2, as the code names it), which no registry here serves: it
// sends the session ping (the project's app.init.NetworkUtil) on a thread of its own, and sets up
// the SDK monitor of the app's aid with the project's log pipeline.
package com.bytedance.b.iz.l;

import android.content.Context;

import app.config.ConfigRegistry;
import app.config.MonitorConfig;
import app.event.EventManager;
import app.init.NetworkUtil;
import app.monitor.LogBuffer;
import app.monitor.LogReporter;
import app.monitor2.HttpLogSender;
import app.monitor2.LogRegistry;
import com.apm.applog.AppLog;
import com.apm.insight.OooOO0_2;
import session.NetworkParams;

public final class OooO0o_2 implements Runnable {
    public final Context context;

    public OooO0o_2(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        new Thread(new NetworkUtil(new NetworkParams()), "npth-session").start();
        startMonitor(OooOO0_2.OooO0OO().OooO0Oo());
    }

    /** The monitor's config with the app's header, its sender, the batch reporter, and the buffer on the event timer. */
    private void startMonitor(String aid) {
        AppLog appLog = AppLog.getInstance(aid);
        ConfigRegistry.configs.put(aid, new MonitorConfig(null, appLog == null ? null : appLog.getHeader()));
        LogRegistry.senders.put(aid, new HttpLogSender());
        LogReporter reporter = new LogReporter(context, aid);
        reporter.register();
        reporter.refreshConfig();
        EventManager events = EventManager.InstanceHolder.instance;
        events.listeners.add(new LogBuffer(context, aid));
        events.post(events.tickTask);
    }
}
