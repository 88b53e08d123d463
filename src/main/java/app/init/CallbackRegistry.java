/*
 * Shared mutable maps plus listener lists backed by CopyOnWriteArrayList, so listeners can be
 * added while others are iterating; one instance lives in AppContextHolder.callbacks.
 */
package app.init;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CallbackRegistry {
    
    public final HashMap configMap = new HashMap();
    public final HashMap extraMap = new HashMap();
    public final CopyOnWriteArrayList initListeners = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList crashListeners = new CopyOnWriteArrayList();

    /**
     * Null means no CrashInterceptor is installed.
     */
    public CrashInterceptor crashFilter = null;

    public CallbackRegistry() {
        new CopyOnWriteArrayList();
        new CopyOnWriteArrayList();
    }
}
