/*
 * Adds aid and device_id from the header's JSON to the URL as query parameters and encodes the
 * payload's JSON text as UTF-8 bytes. It passes both to iz.OooO0O0 with iz.b.GZIP and true, and
 * returns that call's boolean.
 */
package report;

import android.net.Uri;

import com.bytedance.b.iz.l.iz;

import java.nio.charset.StandardCharsets;

import event.EventPayload;
import event.HeaderBuilder;

/**
 * Sends a lightweight crash report, gzipped JSON, with the header's aid and device id in the query.
 */
public final class ReportSender {

    /** True when the collector took the report; any failure gives false. */
    public static boolean send(EventPayload payload, HeaderBuilder builder, String url) {
        try {
            // appendQueryParameter encodes the values and keeps any query the URL already has.
            String target = Uri.parse(url).buildUpon()
                    .appendQueryParameter("aid", builder.jsonObject.optString("aid"))
                    .appendQueryParameter("device_id", builder.jsonObject.optString("device_id"))
                    .build().toString();
            return iz.OooO0O0(target, payload.json.toString().getBytes(StandardCharsets.UTF_8), iz.b.GZIP, true);
        } catch (Throwable t) {
            // Catching Throwable turns parse errors, runtime exceptions and errors alike into
            // false, so send never throws.
            return false;
        }
    }
}
