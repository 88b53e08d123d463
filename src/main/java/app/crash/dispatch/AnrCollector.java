/*
 * Fills a JsonMerger for ANR reports. It builds a Header, runs its setup calls in the order shown
 * and attaches the header, adds the current process name, and then adds a unique key through
 * DownloadHelper using the crash type that BaseReporter was given.
 */
package app.crash.dispatch;

import json.JsonMerger;

import android.content.Context;

import com.apm.insight.CrashType;
import com.apm.insight.entity.Header;

import process.ProcessUtils;
import app.ads.DownloadHelper;

/**
 * <p>
 * ANR 数据收集器
 */
public final class AnrCollector extends BaseReporter {

    public AnrCollector(Context context, ActivityTracker activityTracker, ReportState state) {
        super(CrashType.ANR, context, activityTracker, state);
    }

    @Override
    public final JsonMerger report(JsonMerger merger) {
        Header header = Header.OooO00o();
        Header.addRuntimeHeader(header.OooO00o);
        Header.OooO0o(header);
        header.OooO0oo();
        header.OooOO0();
        header.OooOO0O();
        merger.setHeader(header);
        merger.put("process_name", ProcessUtils.getProcessName());
        // Runs after setHeader, so the key is derived from the header that is already attached to
        // the merger.
        DownloadHelper.addUniqueKey(merger, header, crashType);
        return merger;
    }
}
