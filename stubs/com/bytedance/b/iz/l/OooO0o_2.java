// Stand-in for the main-process start task of the lightweight crash module embedded in ByteDance's
// SDKs (com.bytedance.b.iz.l.OooO0o_2, as the code names it), which no registry here serves: it
// sends the session ping (the project's app.init.NetworkUtil) on a thread of its own.
package com.bytedance.b.iz.l;

import android.content.Context;

import app.init.NetworkUtil;
import session.NetworkParams;

public final class OooO0o_2 implements Runnable {
    public final Context context;

    public OooO0o_2(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        new Thread(new NetworkUtil(new NetworkParams()), "npth-session").start();
    }
}
