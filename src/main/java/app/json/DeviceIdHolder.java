/*
 * Supplies a lasting identifier through a value provider. The create method takes
 * SharedPreferences as its first argument and returns the string stored under "cdid". On first use
 * it generates a random UUID and saves it, so later calls return the same value.
 */
package app.json;

import app.ads.DownloadHelper;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

import provider.ValueProvider;

public final class DeviceIdHolder {
    // Reads the stored "cdid", creating and saving a random UUID when none exists yet
    public static final ValueProvider deviceIdProvider = new ValueProvider(1){

        @Override
        public final Object create(Object[] args) {
            // The first argument must be a SharedPreferences, or the cast throws
            // ClassCastException.
            SharedPreferences preferences = (SharedPreferences)args[0];
            String cdid = preferences.getString("cdid", "");
            // A missing key and a stored empty string both count as absent, so either one causes a
            // new UUID to be made.
            if (TextUtils.isEmpty(cdid)) {
                cdid = UUID.randomUUID().toString();
                DownloadHelper.savePreferenceAlt(preferences, "cdid", cdid);
            }
            return cdid;
        }
    };
}
