/*
 * The answer comes back through the callback, since fetchOaid itself returns nothing.
 */
package app.oaid;

/**
 * Looks up the device's OAID and answers through the callback.
 */
public interface OaidProvider {
    void fetchOaid(OaidCallback callback);
}
