/*
 * Describes one download request in full. It covers where to fetch it (URL, backup URLs, domains,
 * referer, cookie, user agent and headers) and where to save it (path and file name). It also
 * carries total and file sizes, the retry limit, interval and policy, and the Wi-Fi, multi-thread,
 * resumable, priority and background options. Notification text and icon, auto-install and
 * delete-on-fail behaviour, the callback, and a handler looked up by URL complete it. isValidTask
 * lets a caller check a task before using it.
 */
package app.download.api;

import com.ss.android.socialbase.downloader.yo.m;

import java.util.List;
import java.util.Map;

import downloadmodel.RetryPolicy;
import downloadmodel.TaskCallback;

import handler.TaskHandler;

import org.json.JSONObject;

public interface DownloadTask {

    String getUniqueKey();

    String getTaskName();

    JSONObject getExtraJson();

    String getDownloadUrl();

    TaskHandler resolveHandler(String url);

    RetryPolicy getRetryPolicy();

    boolean isSilent();

    int getMaxRetry();

    String getSavePath();

    TaskCallback getCallback();

    long getFileSize();

    JSONObject getEventExtras();

    boolean isAutoInstall();

    List<String> getBackupUrls();

    int getNotifyFlag();

    boolean isWifiOnly();

    List<String> getDomains();

    String getReferer();

    String getCookie();

    String getUserAgent();

    long getTotalSize();

    boolean isResumable();

    String getFileName();

    String getTitleText();

    String getDescriptionText();

    boolean isNotificationEnabled();

    String getIconUrl();

    boolean isForceDownload();

    boolean isDeleteOnFail();

    String getChannel();

    String getVersionName();

    m getDownloadSettings();

    boolean isValidTask();

    boolean isMultiThread();

    Map<String, String> getHeaders();

    boolean isBackground();

    int getPriority();

    long getCreateTime();

    int getRetryInterval();

    long getId();

    String getPackageName();

    /**
     * The log extra that tags the ad's events and its click record.
     */
    String o();

    Object c();

    Object pd();

    /**
     * Sets the tag of the button that the user clicked, for the task's events.
     */
    void b(String clickTag);

}
