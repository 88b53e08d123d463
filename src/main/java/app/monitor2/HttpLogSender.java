/*
 * Makes one POST per call. The body is written as given and the status code is read. The reply
 * text, from the input stream or from the error stream for codes of 400 and above, is parsed into
 * a JSONObject. Connecting and reading each time out after 15 s, and the connection is
 * disconnected on every path.
 */
package app.monitor2;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The monitor's transport: POSTs a batch as JSON and returns the status code with the parsed reply.
 * Registered per aid in LogRegistry.senders.
 */
public final class HttpLogSender implements LogSender {

    /**
     * Null when the request fails; the body is null when the reply is not a JSON object.
     */
    @Override
    public LogResponse sendLog(String url, byte[] body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            LogResponse response = new LogResponse();
            response.code = connection.getResponseCode();
            // getInputStream throws for error statuses, so codes of 400 and up are read through
            // getErrorStream, which can be null when the reply has no body.
            InputStream in = response.code < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in != null) {
                ByteArrayOutputStream text = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // read returns -1 at the end of the stream. With a 4096-byte buffer a blocking
                // read never returns 0, so the loop ends only there.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    text.write(buffer, 0, n);
                }
                in.close();
                try {
                    response.body = new JSONObject(text.toString("UTF-8"));
                } catch (Exception ignored) {
                }
            }
            return response;
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
