package app.log;

public abstract class Lazy2<T> {

    /**
     * Volatile makes the double-checked read see a fully built value.
     */
    public volatile T value;

    @SuppressWarnings("unchecked")
    public final T get(Object... args) {
        // A null result from create is not cached, so create runs again on the next call.
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    value = (T) create();
                }
            }
        }
        return value;
    }

    /** Builds the value; {@link #get} caches the result in {@link #value}. */
    public abstract Object create();
}
