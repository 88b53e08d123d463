/*
 * Keeps a battery percentage current: the constructor registers an inner receiver for
 * battery-changed broadcasts, and each broadcast recomputes batteryLevel, which other code reads
 * directly.
 */
package crash.info;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class BatteryMonitor {
    /**
     * Stays 0 until the first broadcast arrives, and stays 0 for good if registration threw.
     */
    public int batteryLevel;

    public BatteryMonitor(Context context) {
        try {
            BatteryReceiver receiver = new BatteryReceiver();
            IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            context.registerReceiver(receiver, filter);
        } catch (Throwable ignored) {
        }
    }

    public final class BatteryReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                    int level = intent.getIntExtra("level", 0);
                    int scale = intent.getIntExtra("scale", 100);
                    // Scales the raw level to a percentage, truncated by the int cast: level 45 of
                    // scale 50 gives 90, and level 2 of scale 3 gives 66.
                    batteryLevel = (int) (level * 100.0F / scale);
                }
            } catch (Throwable ignored) {
            }
        }
    }

}
