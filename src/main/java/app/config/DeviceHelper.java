package app.config;

/**
 * The host's device information for the download layer.
 */
public interface DeviceHelper {
}
