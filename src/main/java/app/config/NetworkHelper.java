package app.config;

import network.ResponseCallback;

/**
 * The host's network access for the download layer.
 */
public interface NetworkHelper {
    /**
     * POSTs body with the content type to url off the calling thread and tells callback of the
     * reply or the error; timeoutMs 0 takes the default.
     */
    void post(String url, byte[] body, String contentType, int timeoutMs, ResponseCallback callback);
}
