// Stand-in for the short-drama SDK's result callback (com.bytedance.sdk.djx.proguard.al.c), which no
// registry here serves: a(error, data) reports an error with the data it concerns.
package com.bytedance.sdk.djx.proguard.al;

import com.bytedance.sdk.djx.model.DJXError;

public interface c<T> {
    void a(DJXError error, T data);
}
