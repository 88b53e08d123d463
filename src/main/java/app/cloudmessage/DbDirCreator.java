/*
 * Background task, queued by CloudMessageManager's constructor, that makes a dbFiles folder in the
 * app's data directory and ignores any failure.
 */
package app.cloudmessage;

import java.io.File;

import net.melnovio.MarketUtils;

public final class DbDirCreator implements Runnable {
    @Override
    public final void run() {
        try {
            String dir = CloudMessageManager.appContext.getApplicationInfo().dataDir + File.separator + "dbFiles";
            MarketUtils.ensureDir(dir);
        } catch (Throwable ignored) {
        }
    }
}
