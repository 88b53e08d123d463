/*
 * Base for collectors that fill an EventPayload. It holds the collector's type, context, config
 * and battery monitor, and copies the report URL from the config when constructed.
 */
package crash.info;

import android.content.Context;

import com.bytedance.b.iz.qp;

import java.util.Locale;

import event.EventPayload;

/**
 * Collects one type of event; the base adds the event type and the battery level.
 */
public abstract class BaseCollector {

    public final qp type;
    public final Context context;
    public final CollectorConfig config;
    public final BatteryMonitor monitor;
    public final String reportUrl;

    public BaseCollector(qp type, Context context, CollectorConfig config, BatteryMonitor monitor) {
        this.type = type;
        this.context = context;
        this.config = config;
        this.monitor = monitor;
        this.reportUrl = config.reportUrl;
    }

    public EventPayload collect(EventPayload payload) {
        // Locale.ROOT keeps the lower-cased type name the same whatever the device language, for
        // example under a Turkish locale's dotless i.
        payload.put("event_type", type.name().toLowerCase(Locale.ROOT));
        // The monitor's battery level at the moment of collection.
        payload.put("battery", monitor.batteryLevel);
        return payload;
    }
}
