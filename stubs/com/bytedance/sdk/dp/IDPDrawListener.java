// Stand-in for the mini-video SDK's draw-feed listener (com.bytedance.sdk.dp.IDPDrawListener), which
// no registry here serves. The maps hold video_index, title and author of the page.
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPDrawListener {

    public void onDPPageChange(int position, Map<String, Object> map) {
    }

    /** The page's video plays again after a pause. */
    public void onDPVideoContinue(Map<String, Object> map) {
    }

    public void onDPVideoPause(Map<String, Object> map) {
    }

    public void onDPVideoPlay(Map<String, Object> map) {
    }
}
