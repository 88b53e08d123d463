// Stand-in for the mini-video SDK's widget (com.bytedance.sdk.dp.IDPWidget), which no registry here
// serves: a fragment that the app puts in its own container.
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {
    Fragment getFragment();
}
