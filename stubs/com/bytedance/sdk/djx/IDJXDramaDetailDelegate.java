// Stand-in for the short-drama SDK's detail-entry delegate (com.bytedance.sdk.djx.IDJXDramaDetailDelegate),
// which no registry here serves: the draw feed hands the tapped drama to the app instead of opening
// its own detail page.
package com.bytedance.sdk.djx;

import android.content.Context;

import com.bytedance.sdk.djx.model.DJXDrama;

public interface IDJXDramaDetailDelegate {
    /** index is the episode (from 1) that the feed was playing. */
    void onEnter(Context context, DJXDrama drama, int index);
}
