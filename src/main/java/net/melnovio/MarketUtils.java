package net.melnovio;

public final class MarketUtils {
    /**
     * Set once, when the first download helper is created.
     */
    public static boolean initialized = false;
}
