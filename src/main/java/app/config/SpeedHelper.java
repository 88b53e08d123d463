package app.config;

/**
 * The host's download speed handling.
 */
public interface SpeedHelper {
}
