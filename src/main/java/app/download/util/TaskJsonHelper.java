/*
 * Adds five values of a downloader record to a caller's JSON object under fixed keys, each written
 * through AppUtils.putJson, so the caller's object is changed in place.
 */
package app.download.util;

import com.ss.android.socialbase.downloader.l.qp;

import appmarket.AppUtils;

import org.json.JSONObject;

public final class TaskJsonHelper {

    /**
     * Adds the download's id, status, bytes so far, total bytes and file name to json.
     */
    public static void putTaskInfo(qp task, JSONObject json) {
        AppUtils.putJson(json, "download_id", task.l());
        AppUtils.putJson(json, "download_status", task.yk());
        AppUtils.putJson(json, "cur_bytes", task.a());
        AppUtils.putJson(json, "total_bytes", task.ig());
        AppUtils.putJson(json, "file_name", task.am());
    }
}
