package app.config;

/**
 * The host's app settings for the download layer.
 */
public interface AppSettings {
}
