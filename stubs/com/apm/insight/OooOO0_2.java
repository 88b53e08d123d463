// Stand-in for the APMInsight crash SDK's global state (com.apm.insight.OooOO0_2, as the code names
// it), which no registry here serves: the context and application it was started with (null until
// then), the current process, the SDK's config and the id of this process start.
package com.apm.insight;

import android.app.Application;
import android.content.Context;

import org.json.JSONObject;

import java.util.UUID;

public final class OooOO0_2 {
    public static Context OooO00o;
    public static Application OooO0O0;

    private static final ProcessState processState = new ProcessState();
    private static final Config config = new Config();
    private static final String startId = UUID.randomUUID().toString();

    private OooOO0_2() {}

    public static ProcessState OooO0o0() {
        return processState;
    }

    public static Config OooO0OO() {
        return config;
    }

    /** The id of this process start. */
    public static String OooO0oO() {
        return startId;
    }

    public static final class ProcessState {
        /** The name of the current process. */
        public String OooO00o() {
            return Application.getProcessName();
        }
    }

    public static final class Config {
        /** The app id the SDK reports under; empty until the SDK is started with one. */
        public volatile String aid = "";

        /** The settings the SDK was given from its backend; empty until then. */
        public volatile JSONObject settings = new JSONObject();

        public String OooO0Oo() {
            return aid;
        }

        public JSONObject OooO0O0() {
            return settings;
        }
    }
}
