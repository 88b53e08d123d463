/*
 * Holds two int constants, a version type and a version code.
 */
package app.download.runtime;

public final class VersionInfo {
    public static final int VERSION_TYPE = 1;
    public static final int VERSION_CODE = 108000048;
}
