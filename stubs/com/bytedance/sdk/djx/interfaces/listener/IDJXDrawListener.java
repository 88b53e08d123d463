// Stand-in for the short-drama SDK's draw-feed listener (com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener),
// which no registry here serves. The maps hold drama_id, title, index and total of the page.
package com.bytedance.sdk.djx.interfaces.listener;

import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

public abstract class IDJXDrawListener {

    /** Asked once per shown page; a returned view is added to the page. */
    public View createCustomView(ViewGroup group, Map<String, Object> map) {
        return null;
    }

    public void onDJXPageChange(int position, Map<String, Object> map) {
    }

    public void onDJXVideoPlay(Map<String, Object> map) {
    }
}
