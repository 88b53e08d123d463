/*
 * Reacts to the first response headers seen for a download owner by reading Content-Length and
 * handing it, with the task id, info, task and options held by the callback, to the callback
 * owner's onContentLength.
 */
package app.download;

import appmarket.AppUtils;

import com.bytedance.sdk.component.utils.v;
import com.ss.android.socialbase.downloader.k.g;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ContentLengthListener implements g {
    public final DownloadOwner owner;
    public final DownloadHandler.ProgressCallback callback;

    public ContentLengthListener(DownloadOwner owner, DownloadOwner.OwnerCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void b(Map<String, String> headers) {
        // compareAndSet lets exactly one call per owner through, even across threads; every later
        // call sees true and returns.
        if (!owner.headerHandled.compareAndSet(false, true)) {
            return;
        }
        long bytes = 0L;
        if (headers != null && headers.size() != 0) {
            try {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    String key = entry.getKey();
                    String val = entry.getValue();
                    // The key match ignores case, so "Content-Length" counts; a value of "1048576"
                    // gives 1048576, while a value that fails to parse throws before assignment
                    // and leaves bytes at 0.
                    if ("content-length".equalsIgnoreCase(key)) {
                        bytes = Long.parseLong(val);
                        break;
                    }
                }
            } catch (Exception e) {
                v.b(e);
            }
        }

        if (bytes > 0) {
            JSONObject linkMonitor = new JSONObject();
            try {
                linkMonitor.putOpt("apk_size", bytes);
                linkMonitor.putOpt("available_space", AppUtils.getAvailableSpace());
            } catch (JSONException e) {
                v.b(e);
            }
        }
        // The constructor only accepts an OwnerCallback, so the cast holds for objects built here;
        // onContentLength receives 0 when no usable header was found.
        DownloadOwner.OwnerCallback cb = (DownloadOwner.OwnerCallback) callback;
        cb.owner.onContentLength(cb.taskId, bytes, cb.info, cb.task, cb.options);
    }
}
