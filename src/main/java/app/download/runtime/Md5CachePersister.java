package app.download.runtime;

import android.text.TextUtils;

import app.download.DownloadGlobals;
import app.download.ad.AdInfo;
import appmarket.Md5Utils;

import com.bytedance.sdk.openadsdk.ats.qp;

/**
 * Saves the MD5 of source under the ad id in the sp_ttdownloader_md5 preferences. An empty hash
 * writes nothing.
 */
public final class Md5CachePersister implements Runnable {
    public final String source;
    public final AdInfo info;

    public Md5CachePersister(AdInfo info, String str) {
        this.source = str;
        this.info = info;
    }

    @Override
    public void run() {
        String md5 = Md5Utils.md5(this.source);
        if (!TextUtils.isEmpty(md5)) {
            // apply() commits to memory at once and writes to disk asynchronously.
            qp.b(DownloadGlobals.getContext(), "sp_ttdownloader_md5", 0).edit().putString(String.valueOf(this.info.id), md5).apply();
        }
    }
}
