/*
 * Parses the backend's ad-option JSON leniently into plain fields.
 */
package com.welsalia.common.data.bean

import org.json.JSONObject

/**
 * The ad options that the backend serves: [appStatus] is the review state ("PASSED" once the review
 * has passed), [adOpen] the master ad switch, [switches] one switch per ad slot key.
 */
class AdOptionInfo(
    var appStatus: String?,
    val adOpen: Boolean,
    val lastEpisode: Boolean,
    val switches: Map<String, Boolean>
) {
    companion object {
        /**
         * Invalid JSON throws JSONException; absent flags become false, and a missing switches
         * object gives an empty map.
         */
        fun fromJson(json: String): AdOptionInfo {
            val obj = JSONObject(json)
            // Example: {"adOpen":true,"switches":{"feed":true}} gives appStatus null, adOpen true,
            // lastEpisode false and switches {feed=true}.
            val switches = obj.optJSONObject("switches")
            return AdOptionInfo(
                if (obj.isNull("appStatus")) null else obj.getString("appStatus"),
                obj.optBoolean("adOpen"),
                obj.optBoolean("lastEpisode"),
                switches?.keys()?.asSequence()?.associateWith { switches.optBoolean(it) } ?: emptyMap()
            )
        }
    }
}
