// Stand-in for the video engine's network predictor result collection
// (com.bytedance.vcloud.networkpredictor.SpeedPredictorResultCollection), which no registry here
// serves; the project uses it only as a return type.
package com.bytedance.vcloud.networkpredictor;

public class SpeedPredictorResultCollection {
}
