/*
 * Mutable pair of a byte count and a duration, with no methods of its own.
 */
package net.melnovio;

import com.bytedance.vcloud.networkpredictor.ISpeedRecordOld;

public final class SpeedRecord implements ISpeedRecordOld {
    public long bytes;
    public long durationMs;
}
