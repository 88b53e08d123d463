// Stand-in for the short-drama SDK's widget factory (com.bytedance.sdk.djx.IDJXWidgetFactory), which
// no registry here serves. Both return null until DJXSdk.start has succeeded.
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;

public interface IDJXWidgetFactory {
    IDJXWidget createDraw(DJXWidgetDrawParams params);

    IDJXWidget createDramaDetail(DJXWidgetDramaDetailParams params);
}
