// Stand-in for the short-drama SDK's result callback (com.bytedance.sdk.djx.proguard.al.c), which no
// registry here serves: told of an error together with the request's data.
package com.bytedance.sdk.djx.proguard.al;

import com.bytedance.sdk.djx.model.DJXError;

public interface c<T> {
    void a(DJXError error, T data);
}
