/*
 * Holds the shared failure counter, reached through Holder.instance, that the response callback
 * resets and raises. sendFailure puts the code into a JSON payload and reports
 * get_miui_market_compliance_error for the snapshot.
 */
package app.download.ui;

import com.bytedance.sdk.component.utils.v;

import java.util.concurrent.atomic.AtomicInteger;

import app.download.event.DownloadEventReporter;

import app.download.model.DownloadSnapshot;

import org.json.JSONObject;

public final class MiuiMarketCompliance {
    public final AtomicInteger failCount = new AtomicInteger(0);

    public static void sendFailure(int code, DownloadSnapshot adInfo) {
        JSONObject payload = new JSONObject();
        // If putOpt throws, the exception is passed to v.b and the event is still sent, with an
        // empty payload.
        try {
            payload.putOpt("download_miui_market_fail_code", code);
        } catch (Exception e) {
            v.b(e);
        }
        DownloadEventReporter.sendTaskEvent("get_miui_market_compliance_error", payload, adInfo);
    }

    public static final class Holder {
        public static final MiuiMarketCompliance instance = new MiuiMarketCompliance();
    }
}
