/*
 * ResultHandler has a single method, so a lambda can stand in for it.
 */
package appmarket;

/**
 * The app-market compliance dialog's hooks.
 */
public final class AppMarketDialog {

    /** Handles a result and returns what the caller should get back (null for none). */
    public interface ResultHandler {
        Object handle(Object result);
    }
}
