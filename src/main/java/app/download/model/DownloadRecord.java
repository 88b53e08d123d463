/*
 * Plain mutable holder for one download's url, ids, names and log extra, plus a list of entries.
 */
package app.download.model;

import java.util.ArrayList;

public final class DownloadRecord {
    public String url;
    public long adId;
    public long taskId;
    public String logExtra;
    public String appName;
    public String fileName;
    public String packageName;
    public final ArrayList entries = new ArrayList<>();
}
