// Stand-in for the short-drama SDK's widget (com.bytedance.sdk.djx.IDJXWidget), which no registry
// here serves: a fragment that the app puts in its own container.
package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

public interface IDJXWidget {
    Fragment getFragment();

    /** Stops calling the app's listeners. */
    void destroy();

    /** Shows this page: the feed's item (from 0) or the detail's episode (from 1). */
    void setCurrentDramaIndex(int index);
}
