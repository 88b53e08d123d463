/*
 * Turns the reply to a JSON POST into a download URL or a failure. A non-empty reply resets the
 * shared fail count and is parsed; code 0 with a download URL goes to callback.onSuccess.
 * Otherwise a failure code is reported and callback.onFailure runs: 404 for an empty reply, 403
 * for a non-zero code, 405 for a missing URL. On a network error, the same request is re-posted
 * with a new callback that shares the counter. When the retries run out, a message is shown, the
 * counter is reset, and failure 402 is reported.
 */
package app.download.ui;

import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicInteger;

import app.download.DownloadHandler;
import app.download.model.DownloadSnapshot;
import app.download.runtime.DownloadTaskManager;

import app.download.log.AdLogger;
import network.ResponseCallback;

public final class MiuiMarketResponseCallback implements ResponseCallback {

    public final String url;
    public final byte[] body;
    public final DownloadSnapshot productInfo;
    public final DownloadHandler.Callback callback;
    public final MiuiMarketCompliance failCounter;

    public MiuiMarketResponseCallback(DownloadHandler.Callback callback, MiuiMarketCompliance failCounter, DownloadSnapshot productInfo, String url, byte[] body) {
        this.failCounter = failCounter;
        this.productInfo = productInfo;
        this.callback = callback;
        this.url = url;
        this.body = body;
    }

    @Override
    public final void onResponse(String response) {
        MiuiMarketCompliance compliance = this.failCounter;

        // The result is unused; the call only throws if failCounter is null.
        compliance.getClass();

        try {
            if (TextUtils.isEmpty(response)) {
                AdLogger.report(true, "response content is null");
                MiuiMarketCompliance.sendFailure(404, this.productInfo);
                this.callback.onFailure();
                return;
            }
            // The reset comes before parsing, so any reply, even one that fails the checks below,
            // restores the full retry budget.
            compliance.failCount.set(0);
            AppGlobals globals = AppGlobals.parseResponse(response);
            if (globals.code != 0) {
                MiuiMarketCompliance.sendFailure(403, this.productInfo);
                this.callback.onFailure();
                return;
            }
            if (TextUtils.isEmpty(globals.downloadUrl)) {
                MiuiMarketCompliance.sendFailure(405, this.productInfo);
                this.callback.onFailure();
                return;
            }
            this.callback.onSuccess(globals.downloadUrl);
        } catch (Exception e) {
            // Parse or callback exceptions are logged, and the caller is told of the failure.
            AdLogger.logError("DownloadMiuiMarketHelper parseResponse", e, true);
            this.callback.onFailure();
        }
    }


    @Override
    public final void onError(Throwable error) {

        MiuiMarketCompliance compliance = this.failCounter;
        AtomicInteger counter = compliance.failCount;
        // Worked count, with the counter starting at 0: errors seen at counts 0 through 5 each
        // re-post, and the error seen at 6 gives up. One request therefore gets at most seven
        // attempts.
        int attemptCount = counter.get();
        DownloadSnapshot info = this.productInfo;
        // Retry the request up to six times before reporting the failure
        if (attemptCount < 6) {
            counter.incrementAndGet();
            String url = this.url;
            byte[] data = this.body;
            DownloadHandler.Callback callback = this.callback;
            // Each retry carries the same URL, body, snapshot, callback and counter, so the first
            // caller's callback receives the final outcome.
            app.download.AppGlobals.getNetworkHelper().post(url, data, "application/json; charset=utf-8", 0,
                    new MiuiMarketResponseCallback(callback, compliance, info, url, data));
        } else {
            DownloadTaskManager.getInstance().mainHandler.post(new MiuiMarketFailRunnable());
            // Resetting gives the next request that uses this shared counter a full retry budget.
            counter.set(0);
            MiuiMarketCompliance.sendFailure(402, info);
            this.callback.onFailure();
        }
    }


}
