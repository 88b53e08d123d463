/*
 * Uploads a JSON body to a URL on the calling thread, then reports the outcome on the main thread.
 * run first checks connectivity, and with no connected network it posts a CallbackRunnable with
 * code 0 and stops. Otherwise it sends the body with a JSON content type and the API key header,
 * then posts a TaskRunnable in mode 0 so the callback chain records the payload hash. Any
 * throwable during the send posts a CallbackRunnable with code 1.
 */
package app.task;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.apm.applog.AppLog;
import com.bytedance.apm.common.utility.NetworkUtils;

import java.util.HashMap;

    public final class NetworkReporter implements Runnable {
        /**
         * Shared by all instances so every outcome runnable runs on the main looper, whatever
         * thread ran the upload.
         */
        public static final Handler mainHandler = new Handler(Looper.getMainLooper());

        public final String url;
        public final String apiKey;
        public final String body;
        public final TaskMarker callback;
        public final Context context;

        public NetworkReporter(String url, String apiKey, String body, ReportTask callback, Context context) {
            this.url = url;
            this.apiKey = apiKey;
            this.body = body;
            this.callback = callback;
            this.context = context;
        }

        @Override
        public final void run() {
            /**
             * 发送网络请求
             */
            try {
                // 检查网络连接
                NetworkUtils.NetworkType type = NetworkUtils.OooO00o;
                boolean isConnected;
                try {
                    // Any exception here, such as a failed system-service lookup, is treated as
                    // offline, so it reports code 0 rather than code 1.
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                            .getActiveNetworkInfo();
                    isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
                } catch (Exception e) {
                    isConnected = false;
                }
                if (!isConnected) {
                    mainHandler.post(new CallbackRunnable(this, 0));
                    return;
                }
                // 准备网络请求的头部信息
                HashMap headers = new HashMap();
                headers.put("Content-Type", "application/json");
                headers.put("X-APIKEY", apiKey);

                // 执行网络请求,上传数据
                AppLog.getNetClient().OooOO0O(url, headers, body.getBytes());
                // Posted only after the send call returns without throwing; a throw skips it and
                // reaches the catch instead.
                mainHandler.post(new TaskRunnable(this, 0));
            } catch (Throwable e) {
                e.printStackTrace();
                mainHandler.post(new CallbackRunnable(this, 1));
            }
        }
    }
