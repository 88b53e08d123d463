/*
 * Builds and sends the report for the ANR event type. It first runs the shared collect step, then
 * builds a header from the app's init params, the stored device id and the current session. It
 * adds that header and the process name to the payload, then passes payload, builder and reportUrl
 * to ReportSender.
 */
package crash.info;

import android.content.Context;

import com.bytedance.b.iz.qp;
import com.bytedance.sdk.component.utils.v;

import event.EventPayload;
import event.HeaderBuilder;

import process.ProcessInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class AnrCollector extends BaseCollector {
    public AnrCollector(Context context, CollectorConfig config, BatteryMonitor monitor) {
        super(qp.ANR, context, config, monitor);
    }

    @Override
    public final EventPayload collect(EventPayload payload) {
        super.collect(payload);
        HeaderBuilder builder = HeaderBuilder.create(context);
        builder.addParams(app.init.AppContextHolder.initParams.getParams());
        String deviceId = app.init.AppContextHolder.getStorageManager().getDeviceId();
        JSONObject customHeader = builder.jsonObject;
        // If put fails, the error only goes to v.b, and the header is still attached, just without
        // device_id.
        try {
            customHeader.put("device_id", deviceId);
        } catch (JSONException e) {
            v.b(e);
        }
        builder.setSession(SessionInfo.current());
        payload.put("header", customHeader);

        payload.put("process_name", ProcessInfo.getProcessName());

        report.ReportSender.send(payload, builder, reportUrl);
        return payload;
    }

}
