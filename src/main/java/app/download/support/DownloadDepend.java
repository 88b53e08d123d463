/*
 * Answers the downloader's question of where to save files with the app's default save directory.
 */
package app.download.support;

import app.download.AppGlobals;

/**
 * What the host gives the downloader: downloads are saved in AppGlobals.getDefaultSaveDir().
 */
public final class DownloadDepend implements com.ss.android.socialbase.downloader.downloader.qp.Depend {
    @Override
    public String getSaveDir() {
        return AppGlobals.getDefaultSaveDir();
    }
}
