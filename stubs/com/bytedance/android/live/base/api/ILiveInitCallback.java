// Stand-in for the live plug-in's init callback (com.bytedance.android.live.base.api.ILiveInitCallback),
// which no registry here serves.
package com.bytedance.android.live.base.api;

public interface ILiveInitCallback {
    void onLiveInitFinish();
}
