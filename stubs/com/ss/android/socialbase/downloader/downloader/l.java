// Stand-in for the download manager of the downloader embedded in the ad SDK
// (com.ss.android.socialbase.downloader.downloader.l), which no registry here serves: one per
// process, it holds the downloads it knows, by download id, and downloads each URL over HTTP into
// its save directory on a worker thread. Before each listener call it sets the info's status (see
// yo.b); pause and resume go on from the bytes already saved (a Range request), cancel deletes the
// file. The response headers go once to the download's header listener; the host's monitor hears of
// each finished or failed download. A finished download is handed to install: the install callbacks
// (b.b) run.
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.ss.android.socialbase.downloader.k.g;
import com.ss.android.socialbase.downloader.l.qp;
import com.ss.android.socialbase.downloader.yo.b;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class l {
    private static volatile l instance;

    /** The downloads this downloader knows, by download id. */
    public final ConcurrentHashMap<Integer, qp> infos = new ConcurrentHashMap<>();
    /** Listeners of every download. */
    public final CopyOnWriteArrayList<b> listeners = new CopyOnWriteArrayList<>();
    private final ConcurrentHashMap<Integer, b> taskListeners = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Integer, g> headerListeners = new ConcurrentHashMap<>();
    /** A pause (-2) or cancel (-4) asked of a running download, by id. */
    private final ConcurrentHashMap<Integer, Integer> stops = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Integer, Boolean> running = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final ExecutorService workers = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "downloader");
        t.setDaemon(true);
        return t;
    });

    private l() {}

    public static l iz(Context context) {
        if (instance == null) {
            synchronized (l.class) {
                if (instance == null) {
                    instance = new l();
                }
            }
        }
        return instance;
    }

    /** The download with this id, or null. */
    public qp am(int downloadId) {
        return infos.get(downloadId);
    }

    /** The download of url, in savePath when one is given; null when there is none. */
    public qp iz(String url, String savePath) {
        for (qp info : infos.values()) {
            if (TextUtils.equals(info.url, url) && (savePath == null || TextUtils.equals(info.savePath, savePath))) {
                return info;
            }
        }
        return null;
    }

    /** Adds a listener of every download. */
    public void b(b listener) {
        listeners.addIfAbsent(listener);
    }

    /** Sets the listener of one download. */
    public void listen(int downloadId, b listener) {
        if (listener != null) {
            taskListeners.put(downloadId, listener);
        }
    }

    /**
     * Starts a new download of request.url. The request's save path defaults to the host's save
     * directory and its name to the URL's last path segment.
     */
    public qp start(qp request, b listener, g headerListener) {
        request.id = nextId.getAndIncrement();
        if (TextUtils.isEmpty(request.savePath)) {
            com.ss.android.socialbase.downloader.downloader.qp.Depend depend = com.ss.android.socialbase.downloader.downloader.qp.depend;
            request.savePath = depend != null ? depend.getSaveDir() : null;
            if (TextUtils.isEmpty(request.savePath) && qp_context() != null) {
                request.savePath = qp_context().getFilesDir().getAbsolutePath();
            }
        }
        if (TextUtils.isEmpty(request.name)) {
            String segment = Uri.parse(request.url).getLastPathSegment();
            request.name = TextUtils.isEmpty(segment) ? "download-" + request.id : segment;
        }
        infos.put(request.id, request);
        listen(request.id, listener);
        if (headerListener != null) {
            headerListeners.put(request.id, headerListener);
        }
        notify(request, 1, null);
        submit(request);
        return request;
    }

    /** Pauses a running download. */
    public void pause(int downloadId) {
        if (running.containsKey(downloadId)) {
            stops.put(downloadId, -2);
        }
    }

    /** Goes on with a paused, failed or cancelled download. */
    public void resume(int downloadId) {
        qp info = infos.get(downloadId);
        if (info != null && !running.containsKey(downloadId) && info.status != -3) {
            submit(info);
        }
    }

    /** Stops a download and deletes its file. */
    public void cancel(int downloadId) {
        qp info = infos.get(downloadId);
        if (info == null) {
            return;
        }
        if (running.containsKey(downloadId)) {
            stops.put(downloadId, -4);
        } else {
            new File(info.savePath, info.name).delete();
            info.curBytes = 0;
            notify(info, -4, null);
        }
    }

    private static Context qp_context() {
        return com.ss.android.socialbase.downloader.downloader.qp.context;
    }

    private void submit(qp info) {
        running.put(info.id, true);
        stops.remove(info.id);
        workers.execute(() -> run(info));
    }

    /**
     * Fetches the whole file over one connection, while the SDK's downloader can split a download
     * into chunks over several connections.
     */
    private void run(qp info) {
        HttpURLConnection connection = null;
        File file = new File(info.savePath, info.name);
        try {
            file.getParentFile().mkdirs();
            long from = file.exists() ? file.length() : 0;
            connection = (HttpURLConnection) new URL(info.url).openConnection();
            if (info.headers != null) {
                for (Map.Entry<String, String> header : info.headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (from > 0) {
                connection.setRequestProperty("Range", "bytes=" + from + "-");
            }
            int code = connection.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code);
            }
            g headerListener = headerListeners.remove(info.id);
            if (headerListener != null) {
                Map<String, String> headers = new HashMap<>();
                for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                    if (header.getKey() != null && !header.getValue().isEmpty()) {
                        headers.put(header.getKey(), header.getValue().get(0));
                    }
                }
                headerListener.b(headers);
            }
            boolean append = code == 206 && from > 0;
            info.curBytes = append ? from : 0;
            long length = connection.getContentLengthLong();
            if (length >= 0) {
                info.totalBytes = info.curBytes + length;
            }
            notify(info, 2, null);
            try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    Integer stop = stops.remove(info.id);
                    if (stop != null) {
                        out.close();
                        stopped(info, file, stop);
                        return;
                    }
                    out.write(buffer, 0, n);
                    info.curBytes += n;
                    notify(info, 4, null);
                }
            }
            if (info.totalBytes <= 0) {
                info.totalBytes = info.curBytes;
            }
            running.remove(info.id);
            notify(info, -3, null);
            tellMonitor(info, "download_finish", null);
        } catch (Exception e) {
            running.remove(info.id);
            notify(info, -1, new com.ss.android.socialbase.downloader.nr.b(String.valueOf(e.getMessage()), e));
            tellMonitor(info, "download_failed", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        if (info.status == -3) {
            for (com.ss.android.socialbase.downloader.b.b.b_2 callback : com.ss.android.socialbase.downloader.b.b.b().callbacks) {
                callback.iz();
            }
        }
    }

    private void stopped(qp info, File file, int status) {
        running.remove(info.id);
        if (status == -4) {
            file.delete();
            info.curBytes = 0;
        }
        notify(info, status, null);
    }

    private void tellMonitor(qp info, String tag, Exception error) {
        com.ss.android.socialbase.downloader.am.qp monitor = com.ss.android.socialbase.downloader.downloader.qp.monitor;
        if (monitor == null) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("total_bytes", info.totalBytes);
            if (error != null) {
                data.put("error", String.valueOf(error.getMessage()));
            }
        } catch (Exception ignored) {
        }
        monitor.b(info.id, tag, data);
    }

    private void notify(qp info, int status, com.ss.android.socialbase.downloader.nr.b error) {
        info.yo(status);
        b own = taskListeners.get(info.id);
        if (own != null) {
            call(own, info, status, error);
        }
        for (b listener : listeners) {
            call(listener, info, status, error);
        }
    }

    private static void call(b listener, qp info, int status, com.ss.android.socialbase.downloader.nr.b error) {
        switch (status) {
            case 1: listener.b(info); break;
            case 2: listener.iz(info); break;
            case 4: listener.qp(info); break;
            case -2: listener.yo(info); break;
            case -3: listener.nr(info); break;
            case -1: listener.b(info, error); break;
            case -4: listener.f(info); break;
            case 11: listener.l(info); break;
            default: break;
        }
    }

}
