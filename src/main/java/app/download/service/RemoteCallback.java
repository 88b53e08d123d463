package app.download.service;

import android.os.IInterface;

/**
 * <p>
 * 远程回调接口
 */
public interface RemoteCallback extends IInterface {
}
