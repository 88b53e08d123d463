/*
 * Subclasses supply the event name, the column names, and the conversions: packValues into
 * ContentValues for a row, parseJson and restoreFromJson back from JSON, and toJson for sending.
 * The base holds the fields every event carries, and localTimeMs is set when the object is built.
 * fillCustomParams merges host parameters into a JSON object once the event's own fields are in
 * it.
 */
package app.json;

import android.content.ContentValues;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.log.BaseLogger;
import app.log.Logger;

/**
 * An event of the tracker: its common fields, and the ways it is stored and sent.
 */
public abstract class BaseEvent {
    /**
     * Collections.singletonList cannot be changed, so adding to this list throws
     * UnsupportedOperationException.
     */
    public final List<String> eventTag = Collections.singletonList("event");
    public long localTimeMs = System.currentTimeMillis();
    public long teaEventIndex;
    public String sessionId;
    public String datetime;
    public String userUniqueId;
    public String userUniqueIdType;
    public String ssid;
    public String abSdkVersion;
    public long userId;
    /**
     * Parameters the host gave the event; sent beside its own fields.
     */
    public JSONObject customParams;

    @NonNull
    public abstract String getEventName();

    public abstract List<String> getNames();

    public abstract void packValues(@NonNull ContentValues contentValues);

    public abstract void parseJson(@NonNull JSONObject json);

    public abstract BaseEvent restoreFromJson(@NonNull JSONObject json);

    public abstract JSONObject toJson() throws JSONException;

    public abstract String getDurationString();

    public Logger getLogger() {
        return BaseLogger.getLogger();
    }

    /**
     * Puts each custom parameter into json under prefix + its name; the event's own fields win.
     */
    public final void fillCustomParams(JSONObject json, String prefix) throws JSONException {
        JSONObject params = this.customParams;
        if (params == null) {
            return;
        }
        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Only keys already in json are protected, so the event's own fields must be put
            // before this call. With prefix "p_" and a param "a", an existing "p_a" keeps its
            // value.
            if (!json.has(prefix + key)) {
                json.put(prefix + key, params.opt(key));
            }
        }
    }
}
