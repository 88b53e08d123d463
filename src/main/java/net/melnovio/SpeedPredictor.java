/*
 * Read-and-update contract for a network speed estimate: average and latest values, speed and
 * hosts per type, result collections, and three update forms taking raw bytes and duration, a
 * record, or a string with integer extras.
 */
package net.melnovio;

import com.bytedance.vcloud.networkpredictor.ISpeedRecordOld;
import com.bytedance.vcloud.networkpredictor.SpeedPredictorResultCollection;

import java.util.ArrayList;
import java.util.Map;

public interface SpeedPredictor {

    float getAverage();

    ArrayList<String> getHosts(int type);

    float getLatest();

    SpeedPredictorResultCollection getPredictedResults();

    SpeedPredictorResultCollection getRecentResults();

    float getSpeed(int type);

    void update(long bytes, long durationMs);

    void update(ISpeedRecordOld record, Map<String, Integer> extras);

    void update(String data, Map<String, Integer> extras);
}
