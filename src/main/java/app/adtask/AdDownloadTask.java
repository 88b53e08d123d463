/*
 * Describes one ad's app download to the download layer through the DownloadTask interface. The
 * five constructor values are fixed, while fileName, eventExtras, headers and clickTag may be set
 * afterwards and are read back by their getters. Every other getter returns a constant. As a
 * result the task is not silent, not auto-installed and not Wi-Fi-only, has no notification and no
 * retries, but is resumable.
 */
package app.adtask;

import com.ss.android.socialbase.downloader.yo.m;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.download.api.DownloadTask;
import downloadmodel.RetryPolicy;
import downloadmodel.TaskCallback;
import handler.TaskHandler;

import org.json.JSONObject;

/**
 * An ad's app download: its ad id, apk URL, app and package names and log extra. The file name may
 * be set later (the download layer sets its URL key when none was given). Everything else takes
 * the downloader's defaults.
 */
public class AdDownloadTask implements DownloadTask {
    public final long id;
    public final String url;
    public final String appName;
    public final String packageName;
    public final String logExtra;
    /**
     * Null until set; the getter returns it as is.
     */
    public String fileName;
    public JSONObject eventExtras;
    /**
     * Starts as an empty map, so getHeaders returns a map unless a caller assigns null.
     */
    public Map<String, String> headers = Collections.emptyMap();
    /** The tag of the button the user last clicked. */
    public String clickTag;

    public AdDownloadTask(long id, String url, String appName, String packageName, String logExtra) {
        this.id = id;
        this.url = url;
        this.appName = appName;
        this.packageName = packageName;
        this.logExtra = logExtra;
    }

    @Override public long getId() { return id; }
    @Override public String getDownloadUrl() { return url; }
    @Override public String getTaskName() { return appName; }
    @Override public String getPackageName() { return packageName; }
    /**
     * o hands back the log extra given at construction.
     */
    @Override public String o() { return logExtra; }
    /**
     * b only stores the tag; no getter in this class reads clickTag.
     */
    @Override public void b(String clickTag) { this.clickTag = clickTag; }
    @Override public String getFileName() { return fileName; }
    @Override public JSONObject getEventExtras() { return eventExtras; }
    @Override public Map<String, String> getHeaders() { return headers; }
    /**
     * The URL doubles as the unique key, so two tasks for the same URL share a key even with
     * different ids.
     */
    @Override public String getUniqueKey() { return url; }
    @Override public JSONObject getExtraJson() { return null; }
    @Override public TaskHandler resolveHandler(String url) { return null; }
    @Override public RetryPolicy getRetryPolicy() { return null; }
    @Override public boolean isSilent() { return false; }
    @Override public int getMaxRetry() { return 0; }
    @Override public String getSavePath() { return null; }
    @Override public TaskCallback getCallback() { return null; }
    /**
     * Both size fields and the create time are fixed at 0.
     */
    @Override public long getFileSize() { return 0L; }
    @Override public boolean isAutoInstall() { return false; }
    /**
     * Backup URLs and domains are empty lists, not null.
     */
    @Override public List<String> getBackupUrls() { return Collections.emptyList(); }
    @Override public int getNotifyFlag() { return 0; }
    @Override public boolean isWifiOnly() { return false; }
    @Override public List<String> getDomains() { return Collections.emptyList(); }
    @Override public String getReferer() { return null; }
    @Override public String getCookie() { return null; }
    @Override public String getUserAgent() { return null; }
    @Override public long getTotalSize() { return 0L; }
    /**
     * The only boolean fixed at true: downloads may resume.
     */
    @Override public boolean isResumable() { return true; }
    /**
     * Title and task name both show the app name.
     */
    @Override public String getTitleText() { return appName; }
    @Override public String getDescriptionText() { return null; }
    @Override public boolean isNotificationEnabled() { return false; }
    @Override public String getIconUrl() { return null; }
    @Override public boolean isForceDownload() { return false; }
    @Override public boolean isDeleteOnFail() { return false; }
    @Override public String getChannel() { return null; }
    @Override public String getVersionName() { return null; }
    @Override public m getDownloadSettings() { return null; }
    /**
     * Valid only when a URL was given; nothing else is checked.
     */
    @Override public boolean isValidTask() { return url != null; }
    @Override public boolean isMultiThread() { return false; }
    @Override public boolean isBackground() { return false; }
    @Override public int getPriority() { return 0; }
    @Override public long getCreateTime() { return 0L; }
    @Override public int getRetryInterval() { return 0; }
    @Override public Object c() { return null; }
    @Override public Object pd() { return null; }
}
