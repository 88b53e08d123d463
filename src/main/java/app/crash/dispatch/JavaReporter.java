/*
 * Decorates Java crash reports, running the base's fields for each step first. Step 0 builds a
 * Header via Header.OooO00o and stores it on the merger with a unique key. Steps 1, 2 and 5 work
 * on that stored header, so they depend on step 0 having run first. Steps 3 and 4 add nothing
 * beyond the base.
 */
package app.crash.dispatch;

import android.content.Context;

import com.apm.insight.CrashType;
import com.apm.insight.entity.Header;

import app.ads.DownloadHelper;
import json.JsonMerger;

public final class JavaReporter extends BaseReporter {

    public JavaReporter(Context context, ActivityTracker activityTracker, ReportState state) {
        super(CrashType.JAVA, context, activityTracker, state);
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
                break;
            }
        }
        return merger;
    }
}
