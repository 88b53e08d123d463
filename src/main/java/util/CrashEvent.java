/*
 * Maps a context to its private files directory, under which the crash SDK keeps its files.
 */
package util;

import android.content.Context;

import java.io.File;

public final class CrashEvent {

    /**
     * The folder that the crash SDK's files go under: the app's files directory.
     */
    public static File getRootDir(Context context) {
        return context.getFilesDir();
    }
}
