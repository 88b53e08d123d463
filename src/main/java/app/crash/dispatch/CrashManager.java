/*
 * Process-wide singleton that creates one BaseReporter subclass per CrashType on first request and
 * caches it. It uses that reporter to decorate a single report, and it also bundles finished
 * reports into one batch. Every reporter it creates gets the same Context, ActivityTracker and
 * ReportState. getInstance throws until the static Context it reads has been set.
 */
package app.crash.dispatch;

import json.JsonMerger;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.apm.insight.CrashType;
import com.apm.insight.entity.Header;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

import org.json.JSONArray;

import app.ads.DownloadHelper;

public final class CrashManager {

    /**
     * Volatile, so threads that read the field directly, without calling getInstance, see a fully
     * set instance.
     */
    @SuppressLint ("StaticFieldLeak")
    public static volatile CrashManager instance;

    public final Context context;
    public ReportState state;
    public ActivityTracker activityTracker;
    public final HashMap reporters = new HashMap();

    /**
     * Any Throwable during setup is reported under "NPTH_CATCH" and swallowed, so activityTracker or
     * state can stay null afterwards.
     */
    public CrashManager(@NonNull Context context) {
        this.context = context;
        try {
            activityTracker = ActivityTracker.getInstance();
            state = new ReportState();
        } catch (Throwable t) {
            DownloadHelper.reportInnerError("NPTH_CATCH", t);
        }

    }

    /**
     * Synchronized, so concurrent first calls build only one CrashManager.
     */
    public static synchronized CrashManager getInstance() {
        if (instance == null) {
            Context context = com.apm.insight.OooOO0_2.OooO00o;
            if (context == null) {
                // Nothing is cached when this is thrown, so a later call can try again once the
                // Context is set.
                throw new IllegalArgumentException("NpthBus not init");
            }
            instance = new CrashManager(context);
        }
        return instance;
    }

    /**
     * Returns the merger unchanged for a null type or a type with no reporter; otherwise returns
     * the reporter's dispatch result, called with a null second argument and false.
     */
    public final JsonMerger decorate(CrashType crashType, JsonMerger jsonMerger) {
        if (crashType == null) {
            return jsonMerger;
        }

        BaseReporter reporter = getReporter(crashType);
        if (reporter != null) {
            return reporter.dispatch(jsonMerger, null, false);
        }

        return jsonMerger;
    }

    /**
     * An empty list yields null. Otherwise each report's json goes into a "data" array beside the
     * caller's "all_data" array, and a newly built header is set; two reports, for example, give a
     * two-element "data" array.
     */
    public final JsonMerger buildReport(final LinkedList reports, final JSONArray jsonArray) {
        if (reports.isEmpty()) {
            return null;
        }
        final JsonMerger jsonMerger = new JsonMerger();
        final JSONArray jsonArray2 = new JSONArray();
        final Iterator<Object> iterator = reports.iterator();
        while (iterator.hasNext()) {
            jsonArray2.put(((JsonMerger) iterator.next()).json);
        }
        jsonMerger.put("data", jsonArray2);
        jsonMerger.put("all_data", jsonArray);
        // The header gets the same calls as the CUSTOM_JAVA path in DartCustomReporter, though
        // here Header.OooO0o runs last instead of second.
        final Header header = Header.OooO00o();
        Header.addRuntimeHeader(header.OooO00o);
        header.OooO0oo();
        header.OooOO0();
        header.OooOO0O();
        Header.OooO0o(header);
        jsonMerger.setHeader(header);
        return jsonMerger;
    }

    @Nullable
    public final BaseReporter getReporter(CrashType crashType) {
        BaseReporter reporter = (BaseReporter) reporters.get(crashType);
        if (reporter != null) {
            return reporter;
        } else {
            // A type matched by no case leaves reporter null, so null is returned and nothing is
            // cached; each later call runs the switch again.
            switch (crashType) {
                case LAUNCH: {
                    reporter = new LaunchReporter(context, activityTracker, state);
                    break;
                }
                case JAVA: {
                    reporter = new JavaReporter(context, activityTracker, state);
                    break;
                }
                case NATIVE: {
                    reporter = new NativeReporter(context, activityTracker, state);
                    break;
                }
                case ANR: {
                    reporter = new AnrCollector(context, activityTracker, state);
                    break;
                }
                case BLOCK: {
                    reporter = new BlockReporter(context, activityTracker, state);
                    break;
                }
                case ENSURE: {
                    reporter = new EnsureReporter(context, activityTracker, state);
                    break;
                }
                case CUSTOM_JAVA: {
                    // CUSTOM_JAVA and DART share one class, and the last argument (0 or 1) picks
                    // its mode.
                    reporter = new DartCustomReporter(context, activityTracker, state, 0);
                    break;
                }
                case DART: {
                    reporter = new DartCustomReporter(context, activityTracker, state, 1);
                    break;
                }
            }
            if (reporter != null) {
                this.reporters.put(crashType, reporter);
            }
            return reporter;
        }
    }
}
