/*
 * A mutable snapshot of one download that update refreshes from the downloader's info object.
 */
package downloadmodel;

import com.ss.android.socialbase.downloader.l.qp;

/**
 * What a download listener is shown of one download: its id, status and byte counts.
 */
public final class DownloadModel {
    public long id;
    public int status;
    public long currentBytes;
    public long totalBytes;

    /**
     * Copies the id, status and byte counts of the downloader's info.
     */
    public void update(qp info) {
        // All four fields are overwritten on every call, so the model reflects the last info
        // passed in.
        id = info.l();
        status = info.yk();
        currentBytes = info.a();
        totalBytes = info.ig();
    }
}
