/*
 * Adapts a SpeedManager found by reflection to SpeedPredictor. Speed reads and byte/duration
 * updates go to that manager, and a daemon Timer polls it through SpeedUpdateTask. Host lists and
 * result collections come back null, and record- or string-based updates have no effect.
 */
package net.melnovio;

import com.bytedance.vcloud.networkpredictor.ISpeedRecordOld;
import com.bytedance.vcloud.networkpredictor.SpeedPredictorResultCollection;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Timer;

public final class SpeedPredictorImpl implements SpeedPredictor {

    /** How often SpeedUpdateTask polls the manager, which drops the samples that have aged out. */
    public static final long UPDATE_PERIOD_MS = 1000L;

    /**
     * Both the timer and speedManager stay null when the manager class cannot be found, so the
     * getters return -1 and updates are ignored.
     */
    public Timer timer;
    public SpeedManager speedManager = null;

    @Override
    public final float getSpeed(int type) {
        // Without a manager there is no speed to give.
        if (this.speedManager == null) {
            return -1.0F;
        }
        // The type argument is ignored; every type gets the manager's last speed.
        return (float)this.speedManager.getLastSpeed();
    }

    public SpeedPredictorImpl() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class managerClass = null;

        try {
            managerClass = Class.forName("com.bytedance.vcloud.iesnetworkpredictnative.NetworkSpeedManager");
        } catch (ClassNotFoundException e) {
        }

        if (managerClass == null) {
            return;
        }
        // getInstance is called as a static method with a null receiver, and reflection errors
        // from it propagate out of the constructor.
        this.speedManager = (SpeedManager) managerClass.getMethod("getInstance").invoke(null);
        // A daemon timer does not keep the JVM from exiting; the first tick runs at once and then
        // every UPDATE_PERIOD_MS.
        this.timer = new Timer("SpeedUpdateTask", true);
        this.timer.schedule(new SpeedUpdateTask(this), 0L, UPDATE_PERIOD_MS);
    }

    @Override
    public final ArrayList<String> getHosts(int type) {
        return null;
    }

    @Override
    public final float getAverage() {
        if (this.speedManager == null) {
            return -1.0F;
        }
        return (float)this.speedManager.getAverageSpeed();
    }

    @Override
    public final float getLatest() {
        return this.getSpeed(0);
    }

    @Override
    public final SpeedPredictorResultCollection getPredictedResults() {
        return null;
    }

    @Override
    public final SpeedPredictorResultCollection getRecentResults() {
        return null;
    }

    @Override
    public void update(long bytes, long durationMs) {
        // Non-positive durations are dropped; for example, update(4096, 0) records nothing.
        if(durationMs <= 0L || this.speedManager == null) {
            return;
        } else {
            this.speedManager.recordSample(bytes, durationMs);
        }
    }

    @Override
    public void update(ISpeedRecordOld record, Map<String, Integer> extras) {
    }

    @Override
    public void update(String data, Map<String, Integer> extras) {
    }
}
