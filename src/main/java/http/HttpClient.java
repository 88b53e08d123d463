/*
 * One synchronous call per request; failures arrive as NetworkException.
 */
package http;

import java.util.HashMap;

import network.request.client.error.NetworkException;

/**
 * Sends one request and returns the response.
 */
public interface HttpClient {
    HttpResponse sendRequest(String url, HashMap<String, String> headers, byte[] body) throws NetworkException;
}
