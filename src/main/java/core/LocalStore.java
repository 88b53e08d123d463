/*
 * Keeps one random device id in its own preferences file, made the first time it is requested.
 */
package core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * What the crash module keeps on the device: the device id, made once and then kept.
 */
public final class LocalStore {

    private final SharedPreferences preferences;

    public LocalStore(Context context) {
        preferences = context.getSharedPreferences("npth_local_store", Context.MODE_PRIVATE);
    }

    /**
     * synchronized, so two threads asking at once cannot each make and store a different id. apply
     * updates memory at once, so the next call reads the same value.
     */
    public synchronized String getDeviceId() {
        String deviceId = preferences.getString("device_id", null);
        if (deviceId == null) {
            // A random UUID, not derived from the device's hardware.
            deviceId = UUID.randomUUID().toString();
            preferences.edit().putString("device_id", deviceId).apply();
        }
        return deviceId;
    }
}
