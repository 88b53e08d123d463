/*
 * Holds only the unsupported case, for a callback told that no OAID is coming.
 */
package app.oaid;

public interface OaidCallback {
    /**
     * The device or provider cannot give an OAID.
     */
    void onUnsupported();
}
