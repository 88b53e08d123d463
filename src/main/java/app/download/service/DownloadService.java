package app.download.service;

/**
 * The download service that DownloadManager hands out.
 */
public interface DownloadService {
    /** Goes on with the download of the ad with this id. */
    void resumeDownload(long adId);
}
