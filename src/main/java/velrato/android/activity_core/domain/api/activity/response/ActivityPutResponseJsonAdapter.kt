/*
 * Maps ActivityPutResponse to and from a JSON object whose keys are statuscode, statusmessage,
 * result_count, timestamp and result, all required. Child adapters for Int, String, Long and
 * ActivityPutJsonModel are created once from the supplied Moshi and reused by every call. Reading
 * gathers values into nullable locals in whatever order keys arrive and discards unknown keys. It
 * constructs the response only once the object has ended and every field is known, while writing
 * emits the keys in one fixed order.
 */
package velrato.android.activity_core.domain.api.activity.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import velrato.android.activity_core.domain.api.activity.jsonmodel.ActivityPutJsonModel

class ActivityPutResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ActivityPutResponse>() {
    /**
     * The index of each name is what selectName hands back, and the when in fromJson relies on it.
     * Adding a name anywhere but the end shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "statuscode", "statusmessage", "result_count",
        "timestamp", "result"
    )

    private val statuscodeAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "statuscode")

    private val statusmessageAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "statusmessage")

    /**
     * Also decodes and encodes timestamp, since both fields are Long.
     */
    private val resultCountAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "result_count")

    private val resultAdapter: JsonAdapter<ActivityPutJsonModel> =
        moshi.adapter(
            ActivityPutJsonModel::class.java, emptySet(),
            "result"
        )

    override fun fromJson(reader: JsonReader): ActivityPutResponse {
        var statuscode: Int? = null
        var result_count: Long? = null
        var timestamp: Long? = null
        var statusmessage: String? = null
        var result: ActivityPutJsonModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present key whose value is JSON null, such as "statuscode":null, throws
                // unexpectedNull right away instead of leaving the local unset.
                0 -> statuscode = statuscodeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("statuscode", "statuscode", reader)
                1 -> statusmessage = statusmessageAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("statusmessage", "statusmessage", reader)
                2 -> result_count = resultCountAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "result_count", "result_count",
                        reader
                    )
                3 -> timestamp = resultCountAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                4 -> result = resultAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("result", "result", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Dropping both name and value keeps the reader positioned at the next key, so
                    // keys outside options do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching here with a null local means that key never appeared, which missingProperty
        // reports. If a key appeared twice, its last value is used.
        return ActivityPutResponse(
            statuscode
                ?: throw Util.missingProperty("statuscode", "statuscode", reader),
            statusmessage
                ?: throw Util.missingProperty("statusmessage", "statusmessage", reader),
            result_count
                ?: throw Util.missingProperty("result_count", "result_count", reader),
            timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ActivityPutResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write " +
                    "nullable values."
            )
        }
        // Key order in the output is fixed here and need not match the order fromJson accepted.
        writer.beginObject()
        writer.name("statuscode")
        statuscodeAdapter.toJson(writer, value_.statuscode)
        writer.name("statusmessage")
        statusmessageAdapter.toJson(writer, value_.statusmessage)
        writer.name("result_count")
        resultCountAdapter.toJson(writer, value_.result_count)
        writer.name("timestamp")
        resultCountAdapter.toJson(writer, value_.timestamp)
        writer.name("result")
        resultAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    /**
     * 41 is the exact length of "GeneratedJsonAdapter(ActivityPutResponse)": 21 + 19 + 1.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ActivityPutResponse")
            .append(')')
    }
}
