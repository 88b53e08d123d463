/*
 * Handles CrashType.LAUNCH by building its header step by step, keyed by the event number given to
 * handleEvent, each step after the base class has handled the same event. Event 0 creates the
 * header and sets it. Events 1, 5 and 2 read it back from the merger, so event 0 must run first.
 */
package app.crash.dispatch;

import json.JsonMerger;

import android.content.Context;

import com.apm.insight.CrashType;
import com.apm.insight.entity.Header;

import app.util.LaunchIdHelper;
import app.ads.DownloadHelper;

public final class LaunchReporter extends BaseReporter {

    public LaunchReporter(Context context, ActivityTracker activityTracker, ReportState state) {
        super(CrashType.LAUNCH, context, activityTracker, state);
    }

    @Override
    public final JsonMerger handleEvent(int event, JsonMerger merger) {
        // The base class handles the event first, and the merger it returns is the one extended
        // below.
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
                final Header header = merger.getHeader();
                header.OooOO0();
                header.OooOO0O();
                break;
            }
            case 5: {
                Header.OooO0o(merger.getHeader());
                break;
            }
            case 2: {
                Header.addRuntimeHeader(merger.getHeader().OooO00o);
                try {
                    merger.getHeader().OooO00o.put("launch_did", LaunchIdHelper
                            .getLaunchId(context));
                }
                catch (final Throwable t) {
                }
                break;
            }
        }
        return merger;
    }
}
