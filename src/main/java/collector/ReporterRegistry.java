/*
 * A volatile static instance slot and a DeviceInfoCollector field, both null until assigned.
 */
package collector;

/**
 * The crash module's reporters that AppInitializer sets up.
 */
public final class ReporterRegistry {

    public static volatile ReporterRegistry instance;

    public DeviceInfoCollector deviceInfoCollector;
}
