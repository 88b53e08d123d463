/*
 * Appends to the caller's builder and returns its whole text; the builder keeps what was added, so
 * "id" with 3 and "x" gives "id3x".
 */
package text;

public final class StringHelper {

    /**
     * Appends the number and then the suffix, and returns the builder's text.
     */
    public static String appendAndBuild(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
