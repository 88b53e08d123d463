/*
 * Fills one of two device fields depending on its mode: mode 0 fills the current network access
 * type, and any other mode fills the phone's IMEI as udid. The mode also chooses the two flags
 * passed to HeaderProvider. Both paths always return true, so a missing value never produces a
 * false result.
 */
package app.header;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfoProvider extends HeaderProvider {
    public final Context context;
    public final int mode;

    /**
     * Mode 0 fills the network access type again on every load; mode 1 fills the phone's IMEI as
     * udid, which needs READ_PHONE_STATE and may still be refused with a SecurityException.
     */
    public DeviceInfoProvider(Context context, int mode) {
        super(mode != 1, mode == 0);
        this.context = context;
        this.mode = mode;
    }

    @Override
    public final boolean fillHeader(JSONObject header) throws JSONException {
        if (mode == 0) {
            // No connection leaves the key out, as does a manager that can't be had.
            header.remove("access");
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no active network getActiveNetwork gives null, and the capabilities lookup then
            // gives null too.
            NetworkCapabilities caps = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
            if (caps != null) {
                // Wi-Fi is tested first, so a network with both Wi-Fi and cellular transport reads
                // wifi, and Ethernet alone reads other.
                if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    header.put("access", "wifi");
                } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    header.put("access", "mobile");
                } else {
                    header.put("access", "other");
                }
            }
            return true;
        }
        // Every mode but 0 comes here; without the permission it returns true with no udid, the
        // same result as a filled header.
        if (context.checkSelfPermission("android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            // getImei gives null when no IMEI is available, and putIfNotEmpty then leaves udid
            // out.
            HeaderManager.putIfNotEmpty("udid", manager.getImei(), header);
        }
        return true;
    }
}
