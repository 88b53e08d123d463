/*
 * Represents a terminate event that can only be written out. Packing into ContentValues, parsing
 * JSON and restoring from JSON each just log "Not allowed" at level 4. toJson combines inherited
 * fields with this class's own fields. The inherited ones are the session id, the local time, the
 * event index and the user identifiers. The class's own are the stop time, the duration and an
 * original session id. Custom parameters are added last.
 */
package app.json;

import android.content.ContentValues;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TerminateEvent
extends BaseEvent {
    public long stopTimestamp;
    public long duration;
    public String originalSessionId;

    @Override
    @NonNull
    public final String getEventName() {
        return "terminate";
    }

    @Override
    public final List<String> getNames() {
        // No name list is given, so callers receive null.
        return null;
    }

    @Override
    public final void packValues(@NonNull ContentValues contentValues) {
        this.getLogger().logLevelTagged(4, this.eventTag, "Not allowed", new Object[0]);
    }

    @Override
    public final void parseJson(@NonNull JSONObject json) {
        this.getLogger().logLevelTagged(4, this.eventTag, "Not allowed", new Object[0]);
    }

    @Override
    public final BaseEvent restoreFromJson(@NonNull JSONObject json) {
        // Returns this same unchanged instance instead of a new one built from the JSON.
        this.getLogger().logLevelTagged(4, this.eventTag, "Not allowed", new Object[0]);
        return this;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("local_time_ms", this.localTimeMs);
        json.put("tea_event_index", this.teaEventIndex);
        json.put("session_id", this.sessionId);
        // Stop time and duration are integer-divided by 1000, so fractions are dropped: 12345
        // becomes 12.
        json.put("stop_timestamp", this.stopTimestamp / 1000L);
        json.put("duration", this.duration / 1000L);
        json.put("datetime", this.datetime);
        // A user id of zero or less leaves the key out entirely.
        if (this.userId > 0L) {
            json.put("user_id", this.userId);
        }
        // The user_unique_id key is always present: a null or empty value is written as JSON null
        // rather than skipped.
        if (TextUtils.isEmpty(this.userUniqueId)) {
            json.put("user_unique_id", JSONObject.NULL);
        } else {
            json.put("user_unique_id", this.userUniqueId);
        }
        if (!TextUtils.isEmpty(this.userUniqueIdType)) {
            json.put("$user_unique_id_type", this.userUniqueIdType);
        }
        if (!TextUtils.isEmpty(this.ssid)) {
            json.put("ssid", this.ssid);
        }
        if (!TextUtils.isEmpty(this.abSdkVersion)) {
            json.put("ab_sdk_version", this.abSdkVersion);
        }
        // Any non-empty original session id sets uuid_changed. The id itself is added only when it
        // differs from the current session id, so equal ids give uuid_changed without
        // original_session_id.
        if (!TextUtils.isEmpty(this.originalSessionId)) {
            json.put("uuid_changed", true);
            if (!TextUtils.equals(this.originalSessionId, this.sessionId)) {
                json.put("original_session_id", this.originalSessionId);
            }
        }
        // Custom parameters are added after every standard key.
        this.fillCustomParams(json, "");
        return json;
    }

    @Override
    public final String getDurationString() {
        // Reports the raw duration, unlike toJson: 5000 here is 5 in the JSON.
        return String.valueOf(this.duration);
    }
}
