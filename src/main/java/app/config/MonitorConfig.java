/*
 * Wraps one aid's monitor settings and report header. Each getter reads its key from the settings
 * object and falls back to a fixed default. reportUrl falls back further to a system property.
 */
package app.config;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One aid's SDK-monitor settings: a settings object as the server sends it, and the header that
 * goes with each report. Absent keys take the defaults below.
 */
public final class MonitorConfig {

    /**
     * The report URLs used when the settings name none for a type, comma-separated; points the
     * monitor at a collector on this machine.
     */
    public static final String REPORT_URL_PROPERTY = "monitor.report.url";

    public final JSONObject settings;
    public final JSONObject header;

    public MonitorConfig(JSONObject settings, JSONObject header) {
        // A null settings object becomes an empty one, so every getter returns its default; header
        // is kept even when null.
        this.settings = settings != null ? settings : new JSONObject();
        this.header = header;
    }

    /**
     * The URLs for one log type, from settings "report_url": {type: [urls]}; else those of the
     * system property; null when neither has any.
     */
    public List<String> reportUrl(String type) {
        List<String> urls = new ArrayList<>();
        JSONObject byType = settings.optJSONObject("report_url");
        JSONArray array = byType != null ? byType.optJSONArray(type) : null;
        // Blank entries are skipped: with {"report_url": {"crash": ["u1", ""]}},
        // reportUrl("crash") gives [u1].
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                String url = array.optString(i);
                if (!url.isEmpty()) {
                    urls.add(url);
                }
            }
        }
        if (urls.isEmpty()) {
            // Used only when the settings gave no non-blank URL for the type; with the property
            // set to "u1, ,u2" the result is [u1, u2].
            String property = System.getProperty(REPORT_URL_PROPERTY, "");
            for (String url : property.split(",")) {
                if (!url.trim().isEmpty()) {
                    urls.add(url.trim());
                }
            }
        }
        // An empty property splits to one blank piece, so nothing is added and null comes back.
        return urls.isEmpty() ? null : urls;
    }

    public int reportFailRepeatCount() {
        return settings.optInt("report_fail_repeat_count", 4);
    }

    /** In seconds. */
    public int reportFailRepeatBaseTime() {
        return settings.optInt("report_fail_repeat_base_time", 15);
    }

    /** In seconds. */
    public int reportInterval() {
        return settings.optInt("report_interval", 120);
    }

    public int reportCount() {
        return settings.optInt("report_count", 100);
    }

    public JSONObject reportJsonHeaderInfo() {
        return header;
    }

    /** True when the server turned reporting off: queued logs count as sent. */
    public boolean getRemoveSwitch() {
        return settings.optBoolean("remove_switch", false);
    }
}
