// Part of the short-drama SDK stand-in (see DJXSdk): makes the widgets once start has succeeded.
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;

class DJXWidgetFactory implements IDJXWidgetFactory {

    @Override
    public IDJXWidget createDraw(DJXWidgetDrawParams params) {
        if (!DJXSdk.isStarted()) {
            return null;
        }
        DJXDrawFragment fragment = new DJXDrawFragment();
        fragment.params = params;
        return fragment;
    }

    @Override
    public IDJXWidget createDramaDetail(DJXWidgetDramaDetailParams params) {
        if (!DJXSdk.isStarted() || params.mDrama == null) {
            return null;
        }
        DJXDetailFragment fragment = new DJXDetailFragment();
        fragment.params = params;
        return fragment;
    }
}
