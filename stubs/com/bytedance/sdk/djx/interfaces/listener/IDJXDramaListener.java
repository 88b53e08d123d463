// Stand-in for the short-drama SDK's detail-page listener (com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener),
// which no registry here serves. The maps hold drama_id, title, index and total of the episode.
package com.bytedance.sdk.djx.interfaces.listener;

import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

public abstract class IDJXDramaListener {

    /** Asked once per shown episode; a returned view is added to the page. */
    public View createCustomView(ViewGroup group, Map<String, Object> map) {
        return null;
    }

    /** position is the episode's page, from 0. */
    public void onDJXPageChange(int position, Map<String, Object> map) {
    }
}
