package app.download;

import java.util.concurrent.ConcurrentHashMap;

import app.download.notify.DownloadCallback;
import downloadmodel.DownloadModel;

/**
 * What a download's status helper (DownloadTask) works for: the listeners it tells and the progress
 * model it shows them. DownloadHandler is one.
 */
public abstract class DownloadConfig {
    /**
     * The download's listeners by listener id: each a DownloadListener, or a soft or weak reference
     * to one (see DownloadTask.collectListeners).
     */
    public final ConcurrentHashMap<Integer, Object> listenerMap = new ConcurrentHashMap<>();

    /**
     * The download's progress model, brought up to date with the downloader's info.
     */
    public abstract DownloadModel getInfo();

    /**
     * Where a request made before the download (the storage permission) reports its outcome.
     */
    public interface Callback extends DownloadCallback {
    }
}
