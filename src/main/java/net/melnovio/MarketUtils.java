package net.melnovio;

public final class MarketUtils {
    /**
     * Set once, when the first download helper is created.
     */
    public static boolean initialized = false;

    /**
     * Makes the directory, with its parents, when it does not exist yet.
     */
    public static void ensureDir(String path) {
        java.io.File dir = new java.io.File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
