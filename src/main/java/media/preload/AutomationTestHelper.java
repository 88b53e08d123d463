/*
 * Mixes three roles: an ICommonParams implementation whose values are mostly empty or null, an
 * object constructor that hands out fresh ConcurrentHashMaps, and static helpers. The helpers load
 * a JSON test-info file from the app's external data folder once into static fields, merge its
 * filter object into outgoing JSON, run one shell command and capture its output, and convert dp
 * to pixels. applyFilters calls loadTestInfo itself, so callers need no set-up order.
 */
package media.preload;

import com.google.gson.internal.ObjectConstructor;

import json.JsonMerger;

import android.content.res.Resources;
import android.os.Environment;

import com.apm.applog.AppLog;
import com.apm.insight.ICommonParams;
import com.apm.insight.OooOO0_2;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import files.FileUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class AutomationTestHelper implements ObjectConstructor<Object>, ICommonParams {

    public static boolean debugLogging = false;

    public static volatile boolean enabled = false;

    public static String infoPath = null;

    public static JSONObject testInfo = null;

    @Override
    public String getSessionId() {
        return null;
    }

    @Override
    public Map getPluginInfo() {
        return null;
    }

    @Override
    public Map getCommonParams() {
        return new HashMap<String, String>();
    }

    @Override
    public String getDeviceId() {
        // When no AppLog instance exists, the empty string is returned rather than null.
        AppLog appLog = AppLog.getInstance(OooOO0_2.OooO0OO().OooO0Oo());
        if (appLog != null) {
            return appLog.getDid();
        }
        return "";
    }

    @Override
    public long getUserId() {
        return 0;
    }

    @Override
    public List getPatchInfo() {
        return null;
    }

    @Override
    public Object construct() {
        // Each call returns a new empty map, so separately constructed objects never share state.
        return new ConcurrentHashMap<String, String>();
    }


    public static void logThreadName() {
        if (debugLogging) {
            Thread.currentThread().getName();
        }
    }

    public static void logStrings(String[] strings) {
        for (String s : strings) {
        }
    }

    public static void loadTestInfo() {
        // The path is built once and kept in a static field, so later calls reuse it even if the
        // package would resolve differently.
        if (infoPath == null) {
            infoPath =
                    Environment.getExternalStorageDirectory().getAbsolutePath()
                            + "/Android"
                            + "/data"
                            + "/"
                            + OooOO0_2.OooO00o.getPackageName()
                            + "/AutomationTestInfo.json";
        }

        if (testInfo == null) {
            try {
                testInfo = new JSONObject(FileUtils.readFile(infoPath));
            } catch (JSONException e) {
                testInfo = new JSONObject();
            } catch (IOException e) {
                testInfo = new JSONObject();
            }
        }

    }


    public static void applyFilters(JSONObject object) {
        if (object != null) {
            try {
                loadTestInfo();
                if (testInfo != null) {
                    JSONObject slardarFilter = testInfo.optJSONObject("slardar_filter");
                    // An absent or empty slardar_filter leaves the object untouched; otherwise a
                    // missing filters object is created and attached before the merge.
                    if (slardarFilter != null && slardarFilter.length() != 0) {
                        JSONObject filters = object.optJSONObject("filters");
                        if (filters == null) {
                            filters = new JSONObject();

                            try {
                                object.put("filters", filters);
                            } catch (JSONException e) {
                            }
                        }

                        JsonMerger.merge(filters, slardarFilter);
                    }
                }
            } catch (Throwable e) {
            }
        }
    }

    public static String execShell(String command) {
        Process process = null;
        BufferedOutputStream output = null;
        BufferedInputStream input = null;
        try {
            // The command goes to a plain sh process on stdin followed by a newline, and closing
            // stdin ends its input, so the shell exits after running the command.
            process = Runtime.getRuntime().exec("sh");
            output = new BufferedOutputStream(process.getOutputStream());
            input = new BufferedInputStream(process.getInputStream());
            output.write(command.getBytes());
            output.write(10);
            output.flush();
            output.close();
            // Output is read to its end before waiting, so a full pipe cannot block the shell.
            String result = readStream(input);
            process.waitFor();
            return result;
        } catch (Exception e) {
            // Any failure to start, write, read or wait gives null rather than an exception.
            return null;
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (process != null) {
                // The finally block closes both streams and destroys the process on every path,
                // including the normal return.
                process.destroy();
            }

        }
    }

    public static final int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds non-negative results to the nearest value: 10 dp
        // at density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
        return (int)(dp * Resources.getSystem().getDisplayMetrics().density + 0.5F);
    }

    public static String readStream(BufferedInputStream stream) {
        byte[] buffer = new byte[512];
        StringBuilder builder = new StringBuilder();

        try {
            int read;
            // Reads 512-byte chunks and stops at the first read shorter than the buffer, including
            // end of stream (-1); 1100 bytes read as 512, 512 and 76 stop after the third read.
            do {
                read = stream.read(buffer);
                if (read > 0) {
                    // Each chunk is decoded on its own with the platform default charset.
                    builder.append(new String(buffer, 0, read));
                }
            } while(read >= 512);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return builder.toString();
    }
}
