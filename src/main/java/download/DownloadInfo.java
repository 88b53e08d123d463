/*
 * A plain record of public mutable fields with no checks; unset fields stay zero or null.
 */
package download;

/**
 * One download of the video engine, as its speed samples report it.
 */
public final class DownloadInfo {
    public int trackType;
    public long size;
    public long costTime;
    public long timestamp;
    public String loadType;
    public String host;
}
