/*
 * Provides a lazily created shared instance, plus a static step that deletes a finished download's
 * file. The file path joins info.g() and info.am(). The deletion only happens when the lookup for
 * delete_file_after_install gives a nonzero value. Exceptions during the deletion are caught.
 */
package app.download.file;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.bytedance.sdk.component.utils.v;
import com.ss.android.socialbase.downloader.cd.b;
import com.ss.android.socialbase.downloader.l.qp;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 安装完成后删除文件
 */
public final class InstallFileCleaner {
    public final ConcurrentHashMap<String, Object> cache = new ConcurrentHashMap<>();
    public HashMap<String, Integer> installCounts = new HashMap<>();
    public long lastCleanTime = 0;

    public static volatile InstallFileCleaner instance;

    public InstallFileCleaner() {
        new CopyOnWriteArrayList<>();
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked check see a fully built
     * instance, and the lock makes two racing callers create only one.
     */
    public static InstallFileCleaner getInstance() {
        if (instance == null) {
            synchronized (InstallFileCleaner.class) {
                if (instance == null) {
                    instance = new InstallFileCleaner();
                }
            }
        }
        return instance;
    }

    @WorkerThread
    public static void deleteApkAfterInstall(qp info) {
        // A result of 0 returns at once and leaves the file in place.
        if (b.b(info.l()).b("delete_file_after_install", 0) == 0) {
            return;
        }
        try {
            String path = info.g() + File.separator + info.am();
            if (TextUtils.isEmpty(path)) {
                return;
            }
            File file = new File(path);
            // Only an existing regular file is deleted; a directory at that path is left alone.
            if (file.isFile() && file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            v.b(e);
        }
    }

}
