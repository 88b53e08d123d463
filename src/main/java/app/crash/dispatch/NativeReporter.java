/*
 * Handles CrashType.NATIVE by building its header in event steps, each after the base class
 * handles the event. Event 0 creates the header and sets it, while events 1 and 2 add to the
 * header already on the merger. Other events pass through after base handling. The lifecycle hooks
 * do nothing, and the reporter declares itself neither attachable nor persistent.
 */
package app.crash.dispatch;

import json.JsonMerger;

import android.content.Context;

import com.apm.insight.CrashType;
import com.apm.insight.entity.Header;

import app.ads.DownloadHelper;

public final class NativeReporter extends BaseReporter {

    public NativeReporter(Context context, ActivityTracker activityTracker, ReportState state) {
        super(CrashType.NATIVE, context, activityTracker, state);
    }

    @Override
    public final JsonMerger handleEvent(int event, JsonMerger merger) {
        merger = super.handleEvent(event, merger);
        switch (event) {
            case 0: {
                final Header header = Header.OooO00o();
                header.OooO0oo();
                merger.setHeader(header);
                DownloadHelper.addUniqueKey(merger, header, crashType);
                break;
            }
            case 1: {
                // Reads the header set by event 0, so that event must come first.
                final Header header = merger.getHeader();
                header.OooOO0();
                header.OooOO0O();
                break;
            }
            case 2: {
                Header.addRuntimeHeader(merger.getHeader().OooO00o);
                break;
            }
        }
        return merger;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final boolean isAttachable() {
        return false;
    }

    @Override
    public final boolean isPersistent() {
        return false;
    }
}
