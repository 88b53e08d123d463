package app.cloudmessage;

import java.io.File;
import java.io.FilenameFilter;

public final class HotPatchFileFilter implements FilenameFilter {
    @Override
    public final boolean accept(File dir, String s) {
        // Accepts every .hoting name, and .hot names except those ending .alog.hot.
        if (s.endsWith(".hoting")) {
            return true;
        } else {
            return (s.endsWith(".hot") && !s.endsWith(".alog.hot"));
        }
    }
}
