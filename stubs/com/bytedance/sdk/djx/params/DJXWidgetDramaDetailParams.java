// Stand-in for the short-drama SDK's detail-page params (com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams),
// which no registry here serves: the drama to play, where the user came from, and the detail config.
package com.bytedance.sdk.djx.params;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;

public class DJXWidgetDramaDetailParams {

    public enum DJXDramaEnterFrom {
        DEFAULT,
        SKIT_MIXED
    }

    public final DJXDrama mDrama;
    public final DJXDramaEnterFrom mFrom;
    public final DJXDramaDetailConfig mDetailConfig;

    private DJXWidgetDramaDetailParams(DJXDrama drama, DJXDramaEnterFrom from, DJXDramaDetailConfig config) {
        mDrama = drama;
        mFrom = from;
        mDetailConfig = config;
    }

    /** Playing starts at drama.index. */
    public static DJXWidgetDramaDetailParams obtain(DJXDrama drama, DJXDramaEnterFrom from, DJXDramaDetailConfig config) {
        return new DJXWidgetDramaDetailParams(drama, from, config);
    }
}
