/*
 * Callback for the downloader's b.b_2 interface. On iz, it checks whether the ad's app is
 * installed and compares the space figures captured at construction. An app that is not installed,
 * with free space below threshold, produces a clean_space_install event. An installed app passes
 * this object to b.b().iz, and qp does nothing.
 */
package app.download.runtime;

import com.bytedance.sdk.component.utils.v;
import com.ss.android.socialbase.downloader.b.b;
import com.ss.android.socialbase.downloader.l.qp;

import app.download.model.AdDownloadInfo;
import app.download.AppGlobals;
import app.download.event.DownloadEventReporter;
import appmarket.AppUtils;
import appmarket.InstallRules;

import org.json.JSONException;
import org.json.JSONObject;

public final class LowSpaceInstallTask implements b.b_2 {
    public final AdDownloadInfo item;
    public final long freeSpace;
    public final long totalSpace;
    public final double threshold;
    public final qp downloadInfo;

    public LowSpaceInstallTask(AdDownloadInfo item, long freeSpace, long totalSpace, double threshold, qp downloadInfo) {
        this.item = item;
        this.freeSpace = freeSpace;
        this.totalSpace = totalSpace;
        this.threshold = threshold;
        this.downloadInfo = downloadInfo;
    }

    @Override
    public final void qp() {
    }

    @Override
    public final void iz() {
        AdDownloadInfo ad = item;
        if (!AppUtils.isInstalled(ad)) {
            long free = freeSpace;
            // If either space value is -1 or below, no report is sent. The long free value is
            // compared with the double threshold, so free 500 against a threshold of 800.0 sends
            // the report.
            if (free > -1L && totalSpace > -1L && free < threshold) {
                JSONObject object = new JSONObject();
                try {
                    object.putOpt("clean_space_install_params", "install_no_enough_space");
                } catch (JSONException e) {
                    v.b(e);
                }
                DownloadEventReporter.sendTaskEvent("clean_space_install", object, ad);
                if (InstallRules.matches(downloadInfo.l())) {
                    JSONObject object1 = AppGlobals.emptySettings;
                }
                return;
            }
        }
        else {
            b.b().iz(this);
        }
    }
}
