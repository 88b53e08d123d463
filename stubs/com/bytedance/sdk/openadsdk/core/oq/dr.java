// Stand-in for the ad SDK's UI utility (com.bytedance.sdk.openadsdk.core.oq.dr), which no registry
// here serves: qp(context, dp) converts dp to whole pixels, rounded.
package com.bytedance.sdk.openadsdk.core.oq;

import android.content.Context;

public final class dr {
    private dr() {}

    public static int qp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
