/*
 * Defines a Binder interface with one call, submitRequest, and a client-side proxy that marshals
 * it. The proxy writes the interface token, a presence flag followed by the request's parcel form,
 * and the callback's binder or null. It then sends FIRST_CALL_TRANSACTION and rethrows any
 * exception the remote side wrote into the reply. descriptor is a static shared with
 * DownloadServiceConnector, and it is decoded from settings when the first proxy is created.
 */
package app.download.service;

import app.ads.DownloadHelper;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.ss.android.downloadlib.b.b.iz;

import app.download.AppGlobals;

import org.json.JSONObject;

/**
 * <p>
 * 远程下载服务接口
 */
public interface IDownloadService extends IInterface {

    void submitRequest(iz request, RemoteCallback callback) throws RemoteException;

    abstract class DownloadServiceStub extends Binder implements IDownloadService {

        /**
         * 接口描述符，首次使用时从配置中解码
         */
        public static String descriptor = "";

        /**
         * <p>
         * 通过Binder调用远程服务的代理
         */
        public static final class DownloadServiceProxy implements IDownloadService {

            public final IBinder remote;

            public DownloadServiceProxy(IBinder remote) {
                // The decoded descriptor is static, so later proxies reuse it and do not read
                // settings again.
                if (TextUtils.isEmpty(descriptor)) {
                    JSONObject env = AppGlobals.getSettings();
                    String k = env.optString("s");
                    descriptor = DownloadHelper.decryptAes(env.optString("r").getBytes(), k);
                }
                this.remote = remote;
            }

            @Override
            public final void submitRequest(iz request, RemoteCallback callback) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(descriptor);
                    if (request != null) {
                        // The 1 or 0 flag tells the receiver whether request data follows, so a
                        // null request is sent as just the 0.
                        parcel.writeInt(1);
                        request.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    parcel.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Flags 0 make this a blocking call that waits for the reply before
                    // readException runs.
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION, parcel, reply, 0);
                    reply.readException();
                } finally {
                    // The finally block recycles both parcels even when transact or readException
                    // throws.
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public final IBinder asBinder() {
                return remote;
            }
        }
    }
}
