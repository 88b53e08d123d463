/*
 * Callers receive a request's body as text through onResponse and its failure through onError.
 */
package network;

/**
 * The outcome of one HTTP request: the reply body, or the error that stopped it.
 */
public interface ResponseCallback {
    void onResponse(String response);

    void onError(Throwable error);
}
