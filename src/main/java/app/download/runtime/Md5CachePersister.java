/*
 * Stores the string that f.nr returns for source in sp_ttdownloader_md5, keyed by the ad id,
 * through the editor of the object that qp.b returns.
 */
package app.download.runtime;

import android.text.TextUtils;

import app.download.AppGlobals;
import app.download.model.AdDownloadInfo;
import com.ss.android.socialbase.downloader.jc.f;

import com.bytedance.sdk.openadsdk.ats.qp;

public final class Md5CachePersister implements Runnable {
    public final String source;
    public final AdDownloadInfo info;

    public Md5CachePersister(AdDownloadInfo info, String source) {
        this.source = source;
        this.info = info;
    }

    @Override
    public void run() {
        String md5 = f.nr(this.source);
        // A null or empty result writes nothing, so any earlier value stored for this ad id stays.
        if (!TextUtils.isEmpty(md5)) {
            qp.b(AppGlobals.getContext(), "sp_ttdownloader_md5", 0).edit().putString(String.valueOf(this.info.adId), md5).apply();
        }
    }
}
