/*
 * An interface with two overloads, one taking a boolean and one taking nothing.
 */
package callback;

/**
 * A switch reported by the plug-in: its new state, or a plain notice.
 */
public interface SwitchCallback {
    void b(boolean enabled);

    void b();
}
