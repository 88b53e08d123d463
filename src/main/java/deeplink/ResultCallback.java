/*
 * One call reports whether handing the action over succeeded.
 */
package deeplink;

/**
 * The result of handing a download's action to another app (a market or a deep link).
 */
public interface ResultCallback {
    void onResult(boolean success);
}
