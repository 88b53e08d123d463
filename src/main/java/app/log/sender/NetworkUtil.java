/*
 * One shared instance, checker, answers whether the active network is connected. A null
 * ConnectivityManager throws inside the try and counts as offline, and so does a null active
 * network.
 */
package app.log.sender;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The send thread's connectivity check.
 */
public final class NetworkUtil {

    public static final NetworkUtil checker = new NetworkUtil();

    /**
     * Any exception while querying connectivity is treated as offline.
     */
    public boolean isConnected(Context context) {
        try {
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }
}
