/*
 * Reporter shared by CUSTOM_JAVA and DART whose report step builds a fresh Header and attaches it
 * to the merger. The mode fixed at construction picks both the crash type and which header path
 * runs. Mode 0 only builds and sets the header. Every other mode, including 1, also adds an
 * "x-auth-token" derived from the header's "aid" when one comes back, then adds a unique key.
 */
package app.crash.dispatch;

import json.JsonMerger;

import android.content.Context;
import android.text.TextUtils;

import com.apm.insight.CrashType;
import com.apm.insight.entity.Header;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.DownloadHelper;

@Deprecated
public final class DartCustomReporter extends BaseReporter {

    // 1 reports as DART, anything else as CUSTOM_JAVA
    public final int mode;

    public DartCustomReporter(Context context, ActivityTracker activityTracker, ReportState state, int mode) {
        // The type has to be chosen inline from the argument, because super must run before the
        // field is set.
        super(mode == 1 ? CrashType.DART : CrashType.CUSTOM_JAVA, context, activityTracker, state);
        this.mode = mode;
    }

    @Override
    public final JsonMerger report(JsonMerger jsonMerger) {
        switch (mode) {
            case 0: {
                final Header header = Header.OooO00o();
                Header.addRuntimeHeader(header.OooO00o);
                Header.OooO0o(header);
                header.OooO0oo();
                header.OooOO0();
                header.OooOO0O();
                jsonMerger.setHeader(header);
                break;
            }
            default: {
                final Header header = Header.OooO00o();
                final JSONObject jsonObject = header.OooO00o;
                Header.addRuntimeHeader(jsonObject);
                Header.OooO0o(header);
                header.OooO0oo();
                header.OooOO0();
                header.OooOO0O();
                try {
                    final String s = com.apm.insight.OooO_2.OooO0oo(jsonObject.optString("aid"));
                    // TextUtils.isEmpty also covers null, so in either case the header simply goes
                    // without a token.
                    if (!TextUtils.isEmpty(s)) {
                        jsonObject.put("x-auth-token", s);
                    }
                }
                catch (JSONException e) {
                    // The exception is only printed, and the header is still attached below.
                    e.printStackTrace();
                }
                jsonMerger.setHeader(header);
                DownloadHelper.addUniqueKey(jsonMerger, header, this.crashType);
                break;
            }
        }
        return jsonMerger;
    }
}
