/*
 * A holder class with no members of its own; it only nests the StateCallback interface.
 */
package appmarket;

/**
 * Callbacks of a request's state.
 */
public final class StateCallbacks {

    public interface StateCallback {
        void onCancel();

        void onError(String message);
    }
}
