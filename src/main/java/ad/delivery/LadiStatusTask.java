/*
 * Returns 2 when the controller's LADI object is present and reports itself valid, and 4 when it
 * is null or invalid.
 */
package ad.delivery;

import com.qq.e.comm.pi.LADI;

import java.util.concurrent.Callable;

public final class LadiStatusTask implements Callable {

    public final NativeAdController holder;

    public LadiStatusTask(NativeAdController nativeAdController) {
        this.holder = nativeAdController;
    }

    @Override
    public Object call() {
        LADI ladi = holder.ad;
        return ladi != null && ladi.isValid() ? 2 : 4;
    }
}
