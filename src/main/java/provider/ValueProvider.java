/*
 * A lazy value holder for subclasses: get runs create under the instance lock and caches a
 * non-null result.
 */
package provider;

/**
 * Builds its value from the arguments of the first get and keeps it; later calls return the kept
 * value whatever their arguments. The arg-taking twin of app.log.Lazy2.
 */
public abstract class ValueProvider {
    /**
     * How many arguments create reads.
     */
    public final int argCount;
    /**
     * Volatile so that the unlocked first check in get sees a fully built value published by
     * another thread.
     */
    public volatile Object value;

    public ValueProvider(int argCount) {
        this.argCount = argCount;
    }

    /**
     * get does not check args against argCount; create receives the array exactly as passed.
     */
    public final Object get(Object... args) {
        // A null result from create is not kept, so create runs again on the next call.
        if (value == null) {
            // The second check inside the lock stops two racing first calls from both running
            // create.
            synchronized (this) {
                if (value == null) {
                    value = create(args);
                }
            }
        }
        return value;
    }

    public abstract Object create(Object[] args);
}
