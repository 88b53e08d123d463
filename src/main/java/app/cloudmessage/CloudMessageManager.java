/*
 * Routes incoming cloud commands to a fixed, ordered list of handlers and records a JSON report
 * for each one as a pending event. init must run first, because getInstance refuses to build the
 * single instance until the application context is stored. Building the instance registers the
 * handlers, hands an earlier logger to the logging handler, queues creation of a database folder
 * on the AsyncTask pool, builds the heap dump path and sets the upload folder. dispatch then
 * parses each command and lets the first handler whose type matches decide whether it was handled.
 */
package app.cloudmessage;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.pangrowth.adclog.AdCLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ExecutorService;

public final class CloudMessageManager {

    /**
     * Set only by init and checked by getInstance; volatile so a thread calling getInstance sees
     * the flag another thread set.
     */
    public static volatile boolean initialized;
    public static volatile Context appContext;
    public static volatile CloudMessageManager instance;
    /**
     * Stays empty if the external storage step in the constructor throws.
     */
    public static volatile String dumpPath = "";
    public static AdCLog.OooO00o adLogger;
    public static String monitorDir;

    public volatile HashMap<String, String> stringCache = new HashMap<>();

    /**
     * Synchronized Vector, so dispatch can append reports from several threads at once.
     */
    public final Vector pendingEvents = new Vector<>(10);

    public final ExecutorService executor = (ExecutorService) AsyncTask.THREAD_POOL_EXECUTOR;

    public long lastUploadTime;

    public final List<MessageHandler> handlers;

    public CloudMessageManager() {
        List<MessageHandler> mutableList = new ArrayList<>(20);
        mutableList.add(new HeadMessageHandler());
        mutableList.add(new ConfigStrings(1));
        mutableList.add(new PlainMessageHandler());
        mutableList.add(new ConfigStrings(0));
        mutableList.add(new ProcessUtils());
        mutableList.add(new DirectMessageHandler());
        mutableList.add(new SimpleMessageHandler());
        mutableList.add(new GeneralMessageHandler());
        mutableList.add(new LoggingMessageHandler());
        mutableList.add(new ModeMessageHandler(1));
        mutableList.add(new PatchMessageHandler());
        mutableList.add(new LinkSettings());
        mutableList.add(new AuxMessageHandler());
        mutableList.add(new ModeMessageHandler(0));
        mutableList.add(new LateMessageHandler());
        mutableList.add(new DownloadConfig());
        // Wrapped unmodifiable, so the handler set is fixed after construction, and its order
        // decides which handler wins when two report the same type.
        handlers = Collections.unmodifiableList(mutableList);

        // A logger registered before the instance existed is handed over once
        CloudLogger pendingLogger = adLogger;
        if (pendingLogger != null) {
            attachLogger(pendingLogger);
            adLogger = null;
        }
        // Runs asynchronously; the constructor does not wait for the folder to exist.
        executor.execute(new DbDirCreator());
        try {
            StringBuilder sb = new StringBuilder();
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            File file = new File(externalStorageDirectory.getAbsolutePath() + "/monitor");

            // Only a missing folder is created, and the dump path below is built whether or not
            // mkdir succeeds.
            if (!file.exists()) {
                file.mkdir();
            }
            // Gives a path of the form external root plus /monitor/dump.hprof.
            sb.append(file.getAbsolutePath()).append("/dump.hprof");
            dumpPath = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Depends on init having set ContextHolder.context before the first getInstance call.
        UploadStore.Holder.INSTANCE.uploadingDir = new File(ContextHolder.context.getFilesDir(), "cloud_uploading");
    }

    /**
     * Keeps the application context for the instance and its tasks; getInstance works from then on.
     */
    public static void init(Context context) {
        Context app = context.getApplicationContext();
        appContext = app;
        ContextHolder.context = app;
        initialized = true;
    }

    public static CloudMessageManager getInstance() {
        // Double-checked locking: the volatile field makes the lock-free first check see a fully
        // built instance.
        if (instance == null) {
            synchronized (CloudMessageManager.class) {
                if (instance == null) {
                    if (!initialized) {
                        throw new RuntimeException("call CloudMessageManager.init() first");
                    }
                    instance = new CloudMessageManager();
                }
            }
        }
        return instance;
    }

    /**
     * Parses a command, runs the handler of its type and reports the result (type, handled, and any
     * error) as a pending event. Returns whether the command was handled; an unknown type is not.
     */
    public final boolean dispatch(String command) {
        JSONObject report = new JSONObject();
        boolean handled = false;
        try {
            // A parse failure skips to the catch, so that report has an error and handled false
            // but no type.
            CloudMessage message = CloudMessage.parse(command);
            report.put("type", message.type);
            for (MessageHandler handler : handlers) {
                if (handler.getType().equals(message.type)) {
                    // A handler can throw JSONException too; for example a "patch" command with
                    // malformed content yields a report with type "patch", an error and handled
                    // false.
                    handled = handler.handleMessage(message);
                    break;
                }
            }
        } catch (JSONException e) {
            putQuietly(report, "error", e.toString());
        }
        // Written on every path, including after an error.
        putQuietly(report, "handled", handled);
        pendingEvents.add(report);
        return handled;
    }

    /**
     * Discards the JSONException that put can throw, so building a report never interrupts
     * dispatch.
     */
    private static void putQuietly(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Only the first LoggingMessageHandler in the list receives the logger.
     */
    public final void attachLogger(CloudLogger logger) {
        for (MessageHandler handler : handlers) {
            if (handler instanceof LoggingMessageHandler) {
                ((LoggingMessageHandler) handler).logger = logger;
                break;
            }
        }
    }
}
