package app.download;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.v;
import com.ss.android.socialbase.downloader.jc.f;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.download.api.DownloadTask;
import app.util.UiHelper;

/**
 * Holds the URL → APK-filename and URL → digest mappings. Whole-class
 * singleton via {@link Holder}.
 */
public final class ApkUrlCache {

    public final ConcurrentHashMap<String, String> fileNames = new ConcurrentHashMap<>();

    public final ConcurrentHashMap<String, String> urlToDigest =
            new ConcurrentHashMap<>();

    /**
     * Returns the last path segment of an https {@code url} ending in
     * {@code ".apk"} and registers it in {@link #fileNames}. Returns
     * {@code null} otherwise or on parse failure.
     */
    public final String parseApkName(String url) {
        // Any failure, such as an https URI with no last path segment, is caught and gives null.
        try {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            String path = uri.getLastPathSegment();
            // Only https qualifies, and the .apk match is case-sensitive.
            if ("https".equals(scheme) && path.endsWith(".apk")) {
                fileNames.put(url, path);
                return path;
            }
        } catch (Exception e) {
            v.b(e);
        }
        return null;
    }

    /**
     * Derives a digest from the APK filename and the request's package name
     * and stores it under the request URL in {@link #urlToDigest}.
     */
    public final String cacheRequest(DownloadTask req) {
        String name = parseApkName(req.getDownloadUrl());
        if (name != null && !TextUtils.isEmpty(name)) {
            // The digest input is the file name followed by the package name, e.g. app.apk and
            // com.example.game give app.apkcom.example.game.
            String digest = f.nr(UiHelper.newStringBuilder(name).append(req.getPackageName()).toString());
            urlToDigest.put(req.getDownloadUrl(), digest);
            return digest;
        } else {
            return null;
        }
    }

    /**
     * Returns the cached digest for {@code requestUrl}, reusing the digest of
     * another URL with the same APK filename when there is one.
     */
    public final String resolveFileName(String requestUrl) {
        // Only URLs already in urlToDigest are resolved; others return null even if another URL
        // shares the file name.
        if (TextUtils.isEmpty(requestUrl) || urlToDigest.isEmpty()) return null;
        else if (!urlToDigest.containsKey(requestUrl)) return null;
        String apkFileName = parseApkName(requestUrl);
        // The first URL found with the same file name supplies the digest, which overwrites this
        // URL's own entry.
        if (apkFileName != null && fileNames.containsValue(apkFileName)) {
            for (Map.Entry<String, String> cachedEntry : fileNames.entrySet()) {
                if (TextUtils.equals(cachedEntry.getValue(), apkFileName)) {
                    String md5Value = urlToDigest.get(cachedEntry.getKey());
                    urlToDigest.put(requestUrl, md5Value);
                    if (!fileNames.containsKey(requestUrl)) {
                        fileNames.put(requestUrl, apkFileName);
                    }
                    return md5Value;
                }
            }
        }
        return urlToDigest.get(requestUrl);
    }


    /**
     * INSTANCE is created when Holder is first used.
     */
    public static final class Holder {
        public static final ApkUrlCache INSTANCE = new ApkUrlCache();
    }
}
