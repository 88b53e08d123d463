/*
 * Fixes the report endpoint for every collector; each instance carries the same constant with its
 * context.
 */
package crash.info;

import android.content.Context;

/**
 * Where the lightweight collectors send their reports.
 */
public final class CollectorConfig {

    public static final String REPORT_URL = "https://apmplus.volces.com/monitor/collect/c/crash";

    public final Context context;
    public final String reportUrl;

    public CollectorConfig(Context context) {
        this.context = context;
        // Always the constant, since the constructor takes no URL.
        this.reportUrl = REPORT_URL;
    }
}
