/*
 * A process-wide concurrent map from aid to that aid's MonitorConfig.
 */
package app.config;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK-monitor settings of each aid, filled by the monitor's set-up from the server's settings
 * and read on every report and upload.
 */
public final class ConfigRegistry {

    public static final ConcurrentHashMap<String, MonitorConfig> configs = new ConcurrentHashMap<>();
}
