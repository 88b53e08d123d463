/*
 * Holds a context and its own SpeedConfig. The static instance field starts null and is read and
 * written without locking.
 */
package monitor;

import android.content.Context;

/**
 * The network-speed monitor of the process.
 */
public final class SpeedManagerHolder {

    public static volatile SpeedManagerHolder instance;

    public final Context context;
    public final SpeedConfig config = new SpeedConfig();

    public SpeedManagerHolder(Context context) {
        this.context = context;
    }
}
