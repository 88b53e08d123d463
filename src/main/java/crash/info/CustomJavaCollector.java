/*
 * Adds a header to a payload without sending it. After the shared collect step, it builds the
 * header from init params, the stored device id and the current session, and stores it under
 * "header".
 */
package crash.info;

import android.content.Context;

import com.bytedance.b.iz.qp;
import com.bytedance.sdk.component.utils.v;

import event.EventPayload;
import event.HeaderBuilder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义堆栈收集器
 */
@Deprecated
public final class CustomJavaCollector extends BaseCollector {
    public CustomJavaCollector(Context context, CollectorConfig config, BatteryMonitor battery) {
        super(qp.CUSTOM_JAVA, context, config, battery);
    }

    @Override
    public final EventPayload collect(EventPayload payload) {
        super.collect(payload);

        HeaderBuilder builder = HeaderBuilder.create(context);
        builder.addParams(app.init.AppContextHolder.initParams.getParams());
        String deviceId = app.init.AppContextHolder.getStorageManager().getDeviceId();
        JSONObject customHeader = builder.jsonObject;
        // If put fails, the error only goes to v.b, and the header is attached without device_id.
        try {
            customHeader.put("device_id", deviceId);
        } catch (JSONException e) {
            v.b(e);
        }
        builder.setSession(SessionInfo.current());
        payload.put("header", customHeader);
        // No ReportSender call follows here, unlike the other collectors, so the caller gets back
        // only the payload with its header.
        return payload;
    }
}
