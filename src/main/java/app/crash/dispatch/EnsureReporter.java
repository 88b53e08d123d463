/*
 * Handles CrashType.ENSURE: its report step only adds a unique key with no header, and the
 * reporter declares itself neither attachable nor persistent.
 */
package app.crash.dispatch;

import json.JsonMerger;

import android.content.Context;

import com.apm.insight.CrashType;

import app.ads.DownloadHelper;

public final class EnsureReporter extends BaseReporter {

    public EnsureReporter(Context context, ActivityTracker activityTracker, ReportState state) {
        super(CrashType.ENSURE, context, activityTracker, state);
    }

    @Override
    public final boolean isAttachable() {
        return false;
    }

    @Override
    public final boolean isPersistent() {
        return false;
    }

    @Override
    public final JsonMerger report(JsonMerger jsonMerger) {
        // No header is built here, so null is passed.
        DownloadHelper.addUniqueKey(jsonMerger, null, this.crashType);
        return jsonMerger;
    }
}
