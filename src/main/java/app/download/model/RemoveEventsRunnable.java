/*
 * When run, removes the given keys from the sp_ad_download_event preferences in a single edit.
 */
package app.download.model;

import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.ats.qp;

import java.util.ArrayList;
import java.util.List;

import app.download.AppGlobals;

/**
 * 异步删除存储的下载事件记录
 */
public final class RemoveEventsRunnable implements Runnable {
    public final DownloadEventStore store = DownloadEventStore.InstanceHolder.instance;
    public final List keys;

    public RemoveEventsRunnable(ArrayList events) {
        this.keys = events;
    }

    @Override
    public void run() {
        SharedPreferences.Editor editor = qp.b(AppGlobals.getContext(), "sp_ad_download_event", 0).edit();

        for (Object item : keys) {
            // Each key must be a String; any other type throws before apply, so no removal in the
            // batch takes effect.
            editor.remove((String) item);
        }
        editor.apply();
    }
}
