// Stand-in for the Pangle ad SDK's dislike filter word (com.bytedance.sdk.openadsdk.FilterWord),
// which no registry here serves; the project only collects them.
package com.bytedance.sdk.openadsdk;

public class FilterWord {
}
