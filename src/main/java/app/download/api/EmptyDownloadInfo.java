/*
 * A do-nothing DownloadInfo: every getter returns null, false or 0, and both void methods ignore
 * their input, so it fills a DownloadInfo slot without carrying data. Builder has no members and
 * its constructor ignores it, so both constructors give the same empty object.
 */
package app.download.api;

import org.json.JSONObject;

@Deprecated
public final class EmptyDownloadInfo implements DownloadInfo {

    public EmptyDownloadInfo() {}

    @Override
    public final void onBind() {}

    @Override
    public final void setUrl(String url) {}

    @Override
    public final String getAppName() { return null; }

    @Override
    public final String getUrl() { return null; }

    @Override
    public final boolean isComplete() { return false; }

    @Override
    public final String getFilePath() { return null; }

    @Override
    public final int getProgress() { return 0; }

    @Override
    public final String getPackageName() { return null; }

    @Override
    public final JSONObject getExtra() { return null; }

    @Override
    public final String getVersion() { return null; }

    @Override
    public final String getIcon() { return null; }

    @Override
    public final String getDescription() { return null; }

    @Override
    public final String getMimeType() { return null; }

    @Override
    public final JSONObject getConfig() { return null; }

    /**
     * Returning false marks this object as holding no usable download.
     */
    @Override
    public final boolean isValid() { return false; }

    @Override
    public final Object getTag() { return null; }

    @Override
    public final String getTitle() { return null; }

    public EmptyDownloadInfo(Builder builder) {}

    public static final class Builder {}
}
