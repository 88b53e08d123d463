/*
 * A single shared store, made on first use of Holder, whose directory stays null until set.
 */
package app.cloudmessage;

import java.io.File;

/**
 * Where the files of a cloud upload wait until they are sent.
 */
public final class UploadStore {
    public volatile File uploadingDir;

    public static final class Holder {
        public static final UploadStore INSTANCE = new UploadStore();
    }
}
