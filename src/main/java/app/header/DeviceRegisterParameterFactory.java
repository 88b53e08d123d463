/*
 * Keeps one DeviceIdentity and DeviceIdResolver per AppState in the static instances map, which
 * HeaderManager fills; a static account set before creation is handed to the new resolver.
 */
package app.header;

import app.core.DebugLog;
import app.core.DeviceIdentity;
import app.device.DeviceIdResolver;

import android.accounts.Account;
import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

public final class DeviceRegisterParameterFactory {
    public volatile DeviceIdentity idProvider;
    public DeviceIdResolver accountHandler;
    public static volatile ConcurrentHashMap<AppState, DeviceRegisterParameterFactory> instances = new ConcurrentHashMap<>();
    public static Account account = null;

    /**
     * Only writes a fixed debug line that includes the context.
     */
    public static void logregistermode(Context applicationContext) {
        DebugLog.log("DeviceRegisterParameterFactory isNewUserMode false. context=" + applicationContext + " isDebugChannel()=false", null);
    }
}
