// Stand-in for the GDT (Tencent) ad SDK's native-ad event listener
// (com.qq.e.ads.nativ.NativeADEventListener), which no registry here serves.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADEventListener {
    void onADClicked();

    void onADError(AdError error);

    void onADExposed();

    void onADStatusChanged();
}
