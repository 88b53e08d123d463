/*
 * Sends the download layer's POST requests and hands each reply back through a ResponseCallback.
 * post queues the work on a cached pool of daemon threads and returns at once, so the callback
 * always runs on a worker thread, never the caller's. send does the blocking exchange: it writes
 * the body, turns any status outside 200–299 into an IOException, and reads the reply as UTF-8.
 * Each post ends in one call, either onResponse or onError.
 */
package app.defaults;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.config.NetworkHelper;
import network.ResponseCallback;

/**
 * The network access used when the host sets none: each POST runs on a worker thread over
 * HttpURLConnection. A 2xx reply's body goes to onResponse; any other status or failure to onError.
 */
public final class DefaultNetworkHelper implements NetworkHelper {
    private static final int DEFAULT_TIMEOUT_MS = 15_000;

    /**
     * Daemon threads keep queued requests from holding the process open; the cached pool makes a
     * thread per concurrent request and reuses idle ones.
     */
    private final ExecutorService workers = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "download-network");
        thread.setDaemon(true);
        return thread;
    });

    @Override
    public void post(String url, byte[] body, String contentType, int timeoutMs, ResponseCallback callback) {
        workers.execute(() -> {
            String reply;
            try {
                // A timeout of zero or less falls back to 15 s for both connect and read, so
                // timeoutMs 0 becomes 15000.
                reply = send(url, body, contentType, timeoutMs > 0 ? timeoutMs : DEFAULT_TIMEOUT_MS);
            } catch (Exception e) {
                callback.onError(e);
                return;
            }
            // This call sits outside the try, so an exception thrown by onResponse is never passed
            // to onError as well.
            callback.onResponse(reply);
        });
    }

    private static String send(String url, byte[] body, String contentType, int timeoutMs) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            try (OutputStream out = connection.getOutputStream()) {
                // A null body is sent as zero bytes, still as a POST with output enabled.
                out.write(body != null ? body : new byte[0]);
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                int n;
                while ((n = in.read(chunk)) != -1) {
                    buffer.write(chunk, 0, n);
                }
                return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            // Runs after success and after every failure, including a non-2xx status, so the
            // connection is always released.
            connection.disconnect();
        }
    }
}
