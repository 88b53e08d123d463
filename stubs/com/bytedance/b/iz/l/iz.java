// Stand-in for the uploader of the lightweight crash module embedded in ByteDance's SDKs
// (com.bytedance.b.iz.l.iz, as the code names it), which no registry here serves: it POSTs a body,
// gzipped when asked, as JSON. Its backend can't be had, so the system property
// apm.collect.base.url (set by crashcollector.CrashCollectorServer) takes the place of the scheme,
// host and port of every URL; without it nothing is sent.
package com.bytedance.b.iz.l;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

public final class iz {
    public static final String BASE_URL_PROPERTY = "apm.collect.base.url";

    public enum b { NONE, GZIP }

    private iz() {}

    /** POSTs the body to the URL; true when the collector answered 2xx. */
    public static boolean OooO0O0(String url, byte[] body, b compress, boolean json) throws Exception {
        String base = System.getProperty(BASE_URL_PROPERTY);
        if (base == null) {
            return false;
        }
        URL target = new URL(url);
        String file = target.getFile();
        HttpURLConnection connection = (HttpURLConnection) new URL(base + file).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            if (json) {
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            }
            if (compress == b.GZIP) {
                connection.setRequestProperty("Content-Encoding", "gzip");
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
                    gzip.write(body);
                }
                body = bytes.toByteArray();
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            return code >= 200 && code < 300;
        } finally {
            connection.disconnect();
        }
    }
}
