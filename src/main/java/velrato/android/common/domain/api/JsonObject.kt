/*
 * Extends JSONObject with put helpers that write a key only for a meaningful value: numbers and
 * timestamps must be positive, and strings must be non-empty unless the AllowEmpty variant is
 * used. A skipped value leaves the key absent, not null.
 */
package velrato.android.common.domain.api

import velrato.android.common.data.unit.Timestamp
import org.json.JSONObject

open class JsonObject : JSONObject() {
    fun putOptFloat(key: String, value: Float?) {
        // Zero and negative values are dropped too, so 0f or -1.5f adds nothing.
        if (value != null && value > 0f) {
            put(key, value)
        }
    }

    fun putOptInt(key: String, value: Int?) {
        if (value != null && value > 0) {
            put(key, value)
        }
    }

    fun putOptLong(key: String, value: Long?) {
        if (value != null && value > 0L) {
            put(key, value)
        }
    }

    fun putOptString(key: String, value: String?) {
        if (value != null && value.isNotEmpty()) {
            put(key, value)
        }
    }

    /**
     * Unlike putOptString, an empty string is written here; only null is skipped.
     */
    fun putOptStringAllowEmpty(key: String, value: String?) {
        if (value != null) {
            put(key, value)
        }
    }

    fun putOptTimestampAsMillis(key: String, timestamp: Timestamp?) {
        if (timestamp != null && timestamp.toMillis() > 0L) {
            put(key, timestamp.toMillis())
        }
    }

    fun putOptTimestampAsSeconds(key: String, timestamp: Timestamp?) {
        if (timestamp != null && timestamp.seconds > 0L) {
            put(key, timestamp.seconds)
        }
    }
}
