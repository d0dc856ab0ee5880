/*
 * Converts ActivityPutBatchResponse to and from a JSON object with five required keys, using
 * Moshi. The constructor gets one child adapter per value type from the given Moshi, and the Long
 * adapter serves both result_count and timestamp. fromJson collects each known key into a nullable
 * local and skips keys it does not know. It builds the response only after endObject, throwing for
 * any key that was null or absent. toJson writes the five keys in a fixed order.
 */
package velrato.android.activity_core.domain.api.activity.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import velrato.android.activity_core.domain.api.activity.jsonmodel.ActivityPutBatchJsonModel

class ActivityPutBatchResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ActivityPutBatchResponse>() {
    /**
     * Positions here are the selectName results used by fromJson: statuscode 0, statusmessage 1,
     * result_count 2, timestamp 3, result 4. A key not listed yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "statuscode", "statusmessage", "result_count",
        "timestamp", "result"
    )

    private val statuscodeAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "statuscode")

    private val statusmessageAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "statusmessage")

    private val resultCountAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "result_count")

    private val resultAdapter: JsonAdapter<ActivityPutBatchJsonModel> =
        moshi.adapter(
            ActivityPutBatchJsonModel::class.java,
            emptySet(), "result"
        )

    override fun fromJson(reader: JsonReader): ActivityPutBatchResponse {
        // Locals start as null, so after the loop a null still means the key never appeared.
        var statuscode: Int? = null
        var result_count: Long? = null
        var timestamp: Long? = null
        var statusmessage: String? = null
        var result: ActivityPutBatchJsonModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> statuscode = statuscodeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("statuscode", "statuscode", reader)
                1 -> statusmessage = statusmessageAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("statusmessage", "statusmessage", reader)
                2 -> result_count = resultCountAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "result_count", "result_count",
                        reader
                    )
                // timestamp is a Long like result_count, so the same Long adapter decodes it.
                3 -> timestamp = resultCountAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                4 -> result = resultAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("result", "result", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested objects and arrays included, so
                    // the next hasNext sees the following key. For example, an extra
                    // "debug":{"a":1} is dropped entirely.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked in constructor order, so if statuscode and result are both absent
        // the error names statuscode.
        return ActivityPutBatchResponse(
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

    override fun toJson(writer: JsonWriter, value_: ActivityPutBatchResponse?) {
        // Null input is rejected rather than written as JSON null. An adapter wrapped with
        // nullSafe handles null itself before delegating here.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write " +
                    "nullable values."
            )
        }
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
     * 46 matches the length of the finished string: 21 prefix characters, 24 for the type name and
     * 1 closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ActivityPutBatchResponse")
            .append(')')
    }
}
