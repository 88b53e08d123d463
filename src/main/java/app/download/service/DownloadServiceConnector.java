/*
 * Sends request objects to a download service in another package over Binder. enqueue either
 * submits a request at once through the connected service or, when a bind is pending or has just
 * started, queues it until onServiceConnected flushes the queue. bind decodes the action, the
 * service package and the app package from settings on first use. It then requires the action to
 * resolve to exactly one service in servicePackage and binds to that service explicitly. enqueue
 * and both connection callbacks hold lock while they touch service, connecting and
 * pendingRequests.
 */
package app.download.service;

import app.ads.DownloadHelper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.sdk.component.utils.v;
import com.ss.android.downloadlib.b.b.iz;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.download.AppGlobals;

import org.json.JSONObject;

/**
 * <p>
 * 绑定远程下载服务并转发请求
 */
public final class DownloadServiceConnector {

    /**
     * Intent-Action
     */
    public static String serviceAction = "";

    /**
     * 服务所在包名
     */
    public static String servicePackage = "";

    /**
     * App包名
     */
    public static String appPackage = "";

    /**
     * Set to an empty string; enqueue copies it into requests whose OooO0o is empty.
     */
    public final String defaultTag;

    /**
     * The application context, stored by the first bind that gets a non-null context.
     */
    public Context context;

    /**
     * Guards service, connecting and pendingRequests between enqueue and the connection callbacks,
     * which Android delivers on the main thread.
     */
    public final Object lock;

    public static volatile DownloadServiceConnector instance = null;

    /**
     * 绑定参数，重新绑定时沿用
     */
    public boolean forceBind = false;

    /**
     * 是否正在连接
     */
    public volatile boolean connecting;

    /**
     * 待发送的请求列表
     */
    public final ArrayList pendingRequests;

    /**
     * 请求回调监听
     */
    public final ArrayList callbacks;

    /**
     * 远程服务接口
     */
    public IDownloadService service;

    /**
     * Shared by every bind, so each connect or disconnect updates the same fields.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public final void onServiceConnected(ComponentName name, IBinder binder) {
            synchronized (lock) {
                connecting = false;

                IDownloadService iService;
                if (binder == null) {
                    iService = null;
                } else {
                    final String descriptor = IDownloadService.DownloadServiceStub.descriptor;
                    IInterface localInterface = binder.queryLocalInterface(descriptor);
                    // queryLocalInterface returns an object only when the service lives in this
                    // process. Otherwise the binder is wrapped in the proxy, which marshals each
                    // call.
                    if (localInterface != null && localInterface instanceof IDownloadService) {
                        iService = (IDownloadService) localInterface;
                    } else {
                        iService = new IDownloadService.DownloadServiceStub.DownloadServiceProxy(binder);
                    }
                }

                service = iService;
                // Flushing while still holding lock keeps queued requests ahead of new ones: any
                // enqueue waiting on the lock finds service set and submits directly afterwards.
                flushPending();

                // 回调列表暂未处理
                for (Object listener : callbacks) {
                }

            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
            synchronized (lock) {

                connecting = false;
                // With service null and connecting false, the next enqueue calls bind again.
                service = null;

                // 回调列表暂未处理
                for (Object listener : callbacks) {
                }

            }
        }
    };

    public DownloadServiceConnector() {
        defaultTag = "";
        lock = new Object();
        pendingRequests = new ArrayList();
        callbacks = new ArrayList();
    }

    /**
     * Lazy singleton using double-checked locking; instance is volatile, so an unlocked read sees
     * a fully built object.
     */
    public static DownloadServiceConnector getInstance() {
        if (instance == null) {
            synchronized (DownloadServiceConnector.class) {
                if (instance == null) {
                    instance = new DownloadServiceConnector();
                }
            }
        }

        return instance;
    }

    /**
     * Stamps the app package and a default tag on the request, then sends it at once or queues it.
     * If bind returns false, the request is dropped. With no context set, bind gets the
     * application context.
     */
    public final void enqueue(iz request) {
        synchronized (lock) {
            request.OooO0o0 = appPackage;
            if (TextUtils.isEmpty(request.OooO0o)) {
                request.OooO0o = this.defaultTag;
            }

            IDownloadService remoteService;
            // 判断目标进程连接是否正常
            if (service != null) {
                remoteService = service;
                try {
                    // A RemoteException is passed to v.b, and the request is neither retried nor
                    // queued.
                    remoteService.submitRequest(request, null);
                } catch (RemoteException e) {
                    v.b(e);
                }
            } else if (this.connecting || this.bind(this.context != null ? this.context : AppGlobals.getContext(), this.forceBind)) {
                // 服务未连接时缓存请求，连接后再发送
                // Stamped again: bind has now decoded the app package.
                request.OooO0o0 = appPackage;
                // The callback is null; flushPending passes it straight through to submitRequest.
                this.pendingRequests.add(Pair.create(request, null));
            }
        }
    }

    public final boolean bind(Context context, boolean forceBind) {
        // Decoding runs only while serviceAction is empty. All three values are decoded with the
        // same "s" setting.
        if (TextUtils.isEmpty(serviceAction)) {
            JSONObject env = AppGlobals.getSettings();
            String s = env.optString("s");
            serviceAction = DownloadHelper.decryptAes(env.optString("q").getBytes(), s);
            servicePackage = DownloadHelper.decryptAes(env.optString("u").getBytes(), s);
            appPackage = DownloadHelper.decryptAes(env.optString("w").getBytes(), s);
        }

        this.forceBind = forceBind;
        if (context != null) {
            this.context = context.getApplicationContext();
            // Falls back to this app's own package name when the decoded value is empty.
            if (TextUtils.isEmpty(appPackage)) {
                appPackage = this.context.getPackageName();
            }

            // An existing or pending connection skips binding and falls through to return true.
            if (this.service == null && !this.connecting) {
                Intent intent = new Intent();
                intent.setAction(serviceAction);
                List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
                Intent explicitIntent = null;
                // Exactly one resolving service is required, and it must belong to servicePackage.
                // Example: if two packages declare the action, size is 2, bind returns false, and
                // enqueue drops the request.
                if (services != null && services.size() == 1) {
                    for (ResolveInfo resolveInfo : services) {
                        ServiceInfo serviceInfo = resolveInfo.serviceInfo;
                        String pkg = serviceInfo.packageName;
                        String cls = serviceInfo.name;
                        if (servicePackage.equals(pkg)) {
                            ComponentName component = new ComponentName(pkg, cls);
                            explicitIntent = new Intent(intent);
                            explicitIntent.setComponent(component);
                            break;
                        }
                    }
                }
                if (explicitIntent == null) {
                    return false;
                }
                // The service is created if needed without raising its process priority.
                // A bind that succeeds is connecting until the service connects.
                return this.connecting = this.context.bindService(explicitIntent, this.serviceConnection, Context.BIND_AUTO_CREATE | Context.BIND_WAIVE_PRIORITY);
            }
        }

        // Also reached when context is null. True tells enqueue to queue the request.
        return true;
    }

    /**
     * 发送缓存的请求
     */
    public final void flushPending() {
        // 获取等待处理的指令
        ArrayList pending = this.pendingRequests;
        // Runs only from onServiceConnected under lock. A failed submit is passed to v.b and the
        // loop continues, and the list is cleared afterwards, so failed requests are not kept.
        Iterator iterator = pending.iterator();
        while (iterator.hasNext()) {
            Pair pair = (Pair) iterator.next();
            try {
                service.submitRequest((iz) pair.first, (RemoteCallback) pair.second);
            } catch (RemoteException e) {
                v.b(e);
            }
        }
        pending.clear();
    }
}
