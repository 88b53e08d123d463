// Stand-in for InitConfig of AppLog, the event-log SDK bundled with APMInsight (com.apm.applog), which
// no registry here serves: what an app id's analytics are started with (app id, channel) and the
// process state that AppState works out once.
package com.apm.applog;

import java.util.Map;

public final class InitConfig {
    private final String aid;
    private final String channel;
    private volatile int process = 0;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    /** The preferences file that the app id's state is kept in. */
    public String getSpName() {
        return "applog_stats";
    }

    public String getAid() {
        return aid;
    }

    /** The host gives no device id of its own: registration's is used. */
    public String getDid() {
        return null;
    }

    public boolean isCustomLaunch() {
        return false;
    }

    public String getChannel() {
        return channel;
    }

    /** No channel tweak is set up here. */
    public String getTweakedChannel() {
        return null;
    }

    /** 0 unknown, 1 the main process, 2 another process. */
    public int getProcess() {
        return process;
    }

    public void setProcess(int process) {
        this.process = process;
    }

    /** The host adds no common header fields. */
    public Map<String, String> getCommonHeader() {
        return null;
    }
}
