/*
 * Pairs a status code with the body bytes; the array is kept as passed in, so later changes to it
 * show through.
 */
package http;

/**
 * A response: its status code and body bytes.
 */
public final class HttpResponse {
    public final int code;
    public final byte[] body;

    public HttpResponse(int code, byte[] body) {
        this.code = code;
        this.body = body;
    }
}
