/*
 * Both fields are final, so the app id and its BaseLogger are fixed when the instance is built.
 */
package app.json;

import app.log.BaseLogger;

/**
 * One app id's tracker instance, with a logger of its own.
 */
public final class AppLog2 {
    public final String appId;
    public final BaseLogger logger = new BaseLogger();

    public AppLog2(String appId) {
        this.appId = appId;
    }
}
