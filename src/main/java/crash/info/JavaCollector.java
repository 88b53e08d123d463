/*
 * Fills a payload with app version fields and a header, then sends it. After the shared collect
 * step, it copies version values from init params under crash-report keys. It then builds the
 * header from those params, the stored device id and the current session, and passes payload,
 * builder and reportUrl to ReportSender.
 */
package crash.info;

import android.content.Context;

import com.bytedance.b.iz.qp;
import com.bytedance.sdk.component.utils.v;

import java.util.Map;

import event.EventPayload;
import event.HeaderBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public final class JavaCollector extends BaseCollector {
    public JavaCollector(Context context, CollectorConfig config, BatteryMonitor monitor) {
        super(qp.JAVA, context, config, monitor);
    }

    @Override
    public final EventPayload collect(EventPayload payload) {
        super.collect(payload);
        payload.put("app_count", 1);
        payload.put("magic_tag", "ss_app_log");

        Map<String, Object> params = app.init.AppContextHolder.initParams.getParams();

        // Key names shift: the params' app_version is stored as crash_version, and version_name is
        // what lands under app_version.
        if (params.containsKey("app_version")) {
            payload.put("crash_version", params.get("app_version"));
        }
        if (params.containsKey("version_name")) {
            payload.put("app_version", params.get("version_name"));
        }
        // 无法解析为整数时保留原值
        if (params.containsKey("version_code")) {
            // For example, "120" is stored as the int 120, while "1.2" fails parseInt and is
            // stored as given. A null value throws on toString, which is caught too, so null is
            // stored.
            try {
                payload.put("crash_version_code", Integer.parseInt(params.get("version_code").toString())
                );
            } catch (Exception e) {
                payload.put("crash_version_code", params.get("version_code"));
            }
        }
        if (params.containsKey("update_version_code")) {
            // Follows the same parse-or-keep rule as version_code.
            try {
                payload.put("crash_update_version_code", Integer.parseInt(
                        params.get("update_version_code").toString()));
            } catch (Exception e) {
                payload.put("crash_update_version_code", params.get("update_version_code"));
            }
        }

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
        // Runs after the header is attached, so the payload that is sent already includes it.
        report.ReportSender.send(payload, builder, reportUrl);
        return payload;
    }
}
