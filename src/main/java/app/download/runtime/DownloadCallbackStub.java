/*
 * Declares an empty final class that implements b.qp and adds no members.
 */
package app.download.runtime;

import com.ss.android.socialbase.downloader.b.b;

public final class DownloadCallbackStub implements b.qp {}
