/*
 * Keeps the device's udids in static fields shared by every instance. Each instance holds the
 * application context, the id resolver and the id suffix.
 */
package app.core;

import android.app.Application;
import android.content.Context;

import app.device.DeviceIdResolver;
import app.device.IdCache;
import app.header.AppState;

/**
 * The device's client and open udids. They are the same for every app id in the process, so they
 * are kept statically once found.
 */
public final class DeviceIdentity {
    /**
     * Static and volatile, so a udid written on any thread is seen by every instance on every
     * thread.
     */
    public static volatile String clientUdid;
    public static volatile String openUdid;
    public final Context context;
    public final DeviceIdResolver resolver;
    /**
     * The cache that an open udid taken from ANDROID_ID goes through: the resolver itself.
     */
    public final IdCache idCache;
    /**
     * Added to each udid. New-user mode, which would make the ids look new, is off (see
     * DeviceRegisterParameterFactory.logregistermode), so it is empty.
     */
    public final String idSuffix = "";

    public DeviceIdentity(Application application, AppState appState, DeviceIdResolver resolver) {
        this.context = application;
        this.resolver = resolver;
        // The same object as resolver, stored again under its cache role.
        this.idCache = resolver;
    }
}
