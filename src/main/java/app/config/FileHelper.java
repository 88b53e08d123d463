package app.config;

/**
 * The host's file handling for the download layer.
 */
public interface FileHelper {
}
