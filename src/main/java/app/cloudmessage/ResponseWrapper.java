/*
 * Holds a response's status code, raw body bytes and optional headers; the two-argument
 * constructor leaves headers null.
 */
package app.cloudmessage;

import java.util.HashMap;
import java.util.Map;

public final class ResponseWrapper {
    public final int code;
    public Map<String, String> headers;
    public final byte[] body;

    public ResponseWrapper(int code, byte[] body) {
        this.code = code;
        this.body = body;
    }

    public ResponseWrapper(int code, HashMap headers, byte[] body) {
        this.code = code;
        this.headers = headers;
        this.body = body;
    }
}
