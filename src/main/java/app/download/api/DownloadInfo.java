/*
 * Describes one app download: its name, URL, file path, progress, package, version, display text,
 * tag, and JSON extra and config. setUrl and onBind are its two void methods.
 */
package app.download.api;

import org.json.JSONObject;

public interface DownloadInfo {

    String getAppName();

    String getUrl();

    void onBind();

    void setUrl(String url);

    boolean isComplete();

    String getFilePath();

    int getProgress();

    String getPackageName();

    JSONObject getExtra();

    String getVersion();

    String getIcon();

    String getDescription();

    String getMimeType();

    JSONObject getConfig();

    boolean isValid();

    Object getTag();

    String getTitle();

}
