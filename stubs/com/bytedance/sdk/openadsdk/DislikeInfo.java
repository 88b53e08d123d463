// Stand-in for the Pangle ad SDK's dislike info (com.bytedance.sdk.openadsdk.DislikeInfo), which no
// registry here serves.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public interface DislikeInfo {
    List<FilterWord> getFilterWords();
}
