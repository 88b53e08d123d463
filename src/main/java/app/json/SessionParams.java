/*
 * Captures a session, its app, a foreground flag and a launch time. toJson turns them into a small
 * JSON object with appId, sessionId, isBackground and newLaunch. All fields are final and set in
 * the constructor.
 */
package app.json;

import com.bytedance.bdtracker.OooO_2;

import org.json.JSONObject;

import app.log.JsonProvider;

public final class SessionParams
implements JsonProvider {
    public final OooO_2 session;
    public final AppLog2 app;
    public final boolean foreground;
    public final long launchTime;

    public SessionParams(OooO_2 session, AppLog2 app, boolean foreground, long launchTime) {
        this.session = session;
        this.app = app;
        this.foreground = foreground;
        this.launchTime = launchTime;
    }

    @Override
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        // Any failure is swallowed, including a NullPointerException from a null app or session.
        // The caller then gets a partly filled or empty object.
        try {
            json.put("appId", this.app.appId);
            json.put("sessionId", this.session.OooO0o0);
            // Written as the inverse of the foreground flag.
            json.put("isBackground", !this.foreground);
            // Only -1 means no new launch. Any other value, including 0, gives newLaunch true.
            boolean newLaunch = this.launchTime != -1L;
            json.put("newLaunch", newLaunch);
        }
        catch (Throwable throwable) {
            // empty catch block
        }
        return json;
    }
}
