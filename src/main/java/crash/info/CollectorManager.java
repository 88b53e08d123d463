/*
 * Routes each payload to a collector chosen by event type. Collectors are created lazily and
 * cached in collectorMap, so each type gets one instance, and every instance shares this manager's
 * context, config and battery monitor. Callers pass the type and payload to dispatch and get back
 * whatever that collector returns.
 */
package crash.info;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.bytedance.b.iz.qp;

import java.util.HashMap;

import event.EventPayload;

public final class CollectorManager {
    public final Context context;
    public final CollectorConfig config;
    public final BatteryMonitor monitor;

    /**
     * Filled only by dispatch, with one entry per type that has a collector.
     */
    public final HashMap<qp, BaseCollector> collectorMap = new HashMap<>();

    @SuppressLint("StaticFieldLeak")
    public static volatile CollectorManager instance;

    /**
     * Config and monitor are built once here, and the monitor registers its battery receiver as it
     * is constructed.
     */
    public CollectorManager(@NonNull Context context) {
        this.context = context;
        this.config = new CollectorConfig(context);
        this.monitor = new BatteryMonitor(context);
    }

    /**
     * 分发事件到具体Collector，构建reportPayload
     *
     * @param eventType 事件类型，根据事件类型分发到Payload构建过程
     * @param payload   构建的原始Payload
     * @return 处理过后的Payload
     */
    public final EventPayload dispatch(qp eventType, EventPayload payload) {
        if (eventType != null) {
            BaseCollector collector = collectorMap.get(eventType);
            if (collector == null) {
                // Only JAVA, ANR and CUSTOM_JAVA map to a collector; any other type leaves
                // collector null, so nothing is cached for it.
                switch (eventType) {
                    case JAVA:
                        collector = new JavaCollector(context, config, monitor);
                        break;
                    case ANR:
                        collector = new AnrCollector(context, config, monitor);
                        break;
                    case CUSTOM_JAVA:
                        collector = new CustomJavaCollector(context, config, monitor);
                        break;
                }
                if (collector != null) {
                    collectorMap.put(eventType, collector);
                }
            }
            // With no collector, or with a null eventType, the payload comes back unchanged.
            if (collector != null) {
                payload = collector.collect(payload);
            }
        }
        return payload;
    }
}
