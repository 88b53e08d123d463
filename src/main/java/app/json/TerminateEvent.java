package app.json;

import android.content.ContentValues;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Can only be serialized with toJson; all the other conversion methods just log "Not allowed".
 */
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
        return null;
    }

    @Override
    public final void packValues(@NonNull ContentValues contentValues) {
        this.getLogger().logLevelTagged(4, this.eventTag, "Not allowed", new Object[0]);
    }

    @Override
    public final void parseJson(@NonNull JSONObject jSONObject) {
        this.getLogger().logLevelTagged(4, this.eventTag, "Not allowed", new Object[0]);
    }

    @Override
    public final BaseEvent restoreFromJson(@NonNull JSONObject jSONObject) {
        this.getLogger().logLevelTagged(4, this.eventTag, "Not allowed", new Object[0]);
        // Leaves this instance unchanged.
        return this;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("local_time_ms", this.localTimeMs);
        jSONObject.put("tea_event_index", this.teaEventIndex);
        jSONObject.put("session_id", this.sessionId);
        // Both values are divided by 1000 with truncation, so 2500 becomes 2. getDurationString
        // still reports the undivided duration.
        jSONObject.put("stop_timestamp", this.stopTimestamp / 1000L);
        jSONObject.put("duration", this.duration / 1000L);
        jSONObject.put("datetime", this.datetime);
        // user_id is left out when it is zero or negative.
        if (this.userId > 0L) {
            jSONObject.put("user_id", this.userId);
        }
        // user_unique_id is always present and is JSON null when empty or null.
        if (TextUtils.isEmpty(this.userUniqueId)) {
            jSONObject.put("user_unique_id", JSONObject.NULL);
        } else {
            jSONObject.put("user_unique_id", this.userUniqueId);
        }
        if (!TextUtils.isEmpty(this.userUniqueIdType)) {
            jSONObject.put("$user_unique_id_type", this.userUniqueIdType);
        }
        if (!TextUtils.isEmpty(this.ssid)) {
            jSONObject.put("ssid", this.ssid);
        }
        if (!TextUtils.isEmpty(this.abSdkVersion)) {
            jSONObject.put("ab_sdk_version", this.abSdkVersion);
        }
        // uuid_changed is set for any non-empty originalSessionId. original_session_id is added
        // only when it differs from sessionId.
        if (!TextUtils.isEmpty(this.originalSessionId)) {
            jSONObject.put("uuid_changed", true);
            if (!TextUtils.equals(this.originalSessionId, this.sessionId)) {
                jSONObject.put("original_session_id", this.originalSessionId);
            }
        }
        this.fillCustomParams(jSONObject, "");
        return jSONObject;
    }

    @Override
    public final String getDurationString() {
        return String.valueOf(this.duration);
    }
}
