/*
 * Handles CrashType.BLOCK: its report step only adds a unique key to the merger, and the reporter
 * declares itself not attachable.
 */
package app.crash.dispatch;

import json.JsonMerger;

import android.content.Context;

import com.apm.insight.CrashType;

import app.ads.DownloadHelper;

public final class BlockReporter extends BaseReporter {

    public BlockReporter(Context context, ActivityTracker activityTracker, ReportState state) {
        super(CrashType.BLOCK, context, activityTracker, state);
    }

    @Override
    public final boolean isAttachable() {
        return false;
    }

    @Override
    public final JsonMerger report(JsonMerger jsonMerger) {
        // No header is built here, so null is passed in its place.
        DownloadHelper.addUniqueKey(jsonMerger, null, this.crashType);
        return jsonMerger;
    }
}
