/*
 * Accepts names ending in .hoting or .hot, except those ending in .alog.hot: a.hot passes,
 * b.alog.hot does not.
 */
package app.cloudmessage;

import java.io.File;
import java.io.FilenameFilter;

public final class HotPatchFileFilter implements FilenameFilter {
    @Override
    public final boolean accept(File dir, String name) {
        if (name.endsWith(".hoting")) {
            return true;
        } else {
            return (name.endsWith(".hot") && !name.endsWith(".alog.hot"));
        }
    }
}
