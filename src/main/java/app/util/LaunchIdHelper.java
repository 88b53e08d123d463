/*
 * The first call reads the id from LocalStore, and later calls return the same string. A null
 * result is read again on the next call, and two threads racing on the first call may both read
 * it.
 */
package app.util;

import android.content.Context;

import core.LocalStore;

/**
 * The device id this launch started with: read once per process.
 */
public final class LaunchIdHelper {

    private static volatile String launchId;

    public static String getLaunchId(Context context) {
        if (launchId == null) {
            launchId = new LocalStore(context).getDeviceId();
        }
        return launchId;
    }
}
