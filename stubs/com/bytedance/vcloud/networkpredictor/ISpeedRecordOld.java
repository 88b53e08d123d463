// Stand-in for the video engine's network predictor speed record type
// (com.bytedance.vcloud.networkpredictor.ISpeedRecordOld), which no registry here serves; the
// project calls none of its members.
package com.bytedance.vcloud.networkpredictor;

public interface ISpeedRecordOld {
}
