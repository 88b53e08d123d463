/*
 * Answers a per-download yes-or-no question from one looked-up int.
 */
package appmarket;

import com.ss.android.socialbase.downloader.cd.b;

/**
 * Whether a download's install follows the clean-space install rules (its setting
 * clean_space_install is 1).
 */
public final class InstallRules {
    public static boolean matches(int downloadId) {
        // Only a result equal to 1 gives true.
        return b.b(downloadId).b("clean_space_install", 0) == 1;
    }
}
