/*
 * Reads whole files into strings as UTF-8.
 */
package files;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class FileUtils {

    /**
     * The whole file as UTF-8 text. A missing or unreadable file throws IOException.
     */
    public static String readFile(File file) throws IOException {
        // All bytes are read into memory at once, so a large file costs its full size.
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Converts the path and delegates, so both overloads decode the same way.
     */
    public static String readFile(String path) throws IOException {
        return readFile(new File(path));
    }
}
