/*
 * A blocking HTTP POST helper: it opens a connection to the URL, sends the optional headers and
 * body, checks the status, and reads the whole reply into memory as UTF-8 text. Every failure
 * leaves the method as NetworkException, and the connection is disconnected on every path. Android
 * forbids this kind of network I/O on the main thread.
 */
package net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import network.request.client.error.NetworkException;

public final class DbHelper {

    /**
     * POSTs body with the headers to url and returns the response body as UTF-8 text. A status
     * outside 2xx or an I/O error throws NetworkException.
     */
    public static String post(String url, HashMap<String, String> headers, byte[] body) throws NetworkException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            // Connecting and each read can take up to 15 seconds before a SocketTimeoutException,
            // which is an IOException and is caught below.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // With a null body nothing is written and setDoOutput is not set, so the POST is sent
            // without a body.
            if (body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                // This is thrown inside the try but is not an IOException, so it passes the catch
                // unchanged and has no cause; for example, a 404 gives "HTTP 404 from " followed
                // by the URL.
                throw new NetworkException("HTTP " + code + " from " + url, null);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                int read;
                while ((read = in.read(chunk)) != -1) {
                    buffer.write(chunk, 0, read);
                }
                // The bytes are decoded as UTF-8 whatever charset the reply declares.
                return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            // A malformed URL, a refused connection or a timeout ends up here, wrapped with the
            // original exception as the cause.
            throw new NetworkException(e.getMessage(), e);
        } finally {
            // This also runs after the return, so the connection is released on every path.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
