package net.melnovio;

import com.bytedance.vcloud.networkpredictor.ISpeedRecordOld;
import com.bytedance.vcloud.networkpredictor.SpeedPredictorResultCollection;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Timer;

public final class SpeedPredictorImpl implements SpeedPredictor {

    public Timer timer;
    public SpeedManager speedManager = null;

    @Override
    public final float getSpeed(int type) {
        return (float)this.speedManager.getLastSpeed();
    }

    public SpeedPredictorImpl() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class managerClass = null;

        // Resolved by name at run time; the class must have a static getInstance method that
        // returns a SpeedManager.
        try {
            managerClass = Class.forName("com.bytedance.vcloud.iesnetworkpredictnative.NetworkSpeedManager");
        } catch (ClassNotFoundException e) {
        }

        this.speedManager = (SpeedManager) managerClass.getMethod("getInstance").invoke((Object) null);
    }

    @Override
    public final ArrayList<String> getHosts(int type) {
        return null;
    }

    @Override
    public final float getAverage() {
        return this.getSpeed(0);
    }

    @Override
    public final float getLatest() {
        return -1.0F;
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
        // Samples with durationMs of zero or less are dropped before they reach the manager.
        if(durationMs <= 0L) {
            return;
        } else {
            this.speedManager.recordSample();
        }
    }

    @Override
    public void update(ISpeedRecordOld record, Map<String, Integer> extras) {
    }

    @Override
    public void update(String data, Map<String, Integer> extras) {
    }
}
