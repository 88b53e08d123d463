/*
 * A checked exception that keeps its cause; net.DbHelper.post throws it with a null cause when the
 * status is bad.
 */
package network.request.client.error;

/**
 * A request that failed: no connection, an I/O error, or a status outside 2xx.
 */
public class NetworkException extends Exception {
    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
