package app.config;

/**
 * The host's network access for the download layer.
 */
public interface NetworkHelper {
}
