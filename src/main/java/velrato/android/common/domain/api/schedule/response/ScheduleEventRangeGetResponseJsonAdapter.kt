/*
 * Converts ScheduleEventRangeGetResponse to and from JSON with Moshi. The constructor gets one
 * delegate adapter per field type from the given Moshi instance. fromJson walks the object once,
 * matching each key against options by index and keeping its value in a local, then builds the
 * data class. toJson writes all five fields in a fixed order. The order in options and the indices
 * in the when branches must stay in step.
 */
package velrato.android.common.domain.api.schedule.response

class ScheduleEventRangeGetResponseJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<velrato.android.common.domain.api.schedule.response.ScheduleEventRangeGetResponse>() {

    /**
     * selectName returns a key's position in this list, so 0 is statuscode and 4 is result, and
     * reordering it shifts every branch in fromJson.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("statuscode",
            "statusmessage", "result_count", "timestamp", "result")

    private val intAdapter: com.squareup.moshi.JsonAdapter<kotlin.Int> = moshi.adapter(kotlin.Int::class.javaPrimitiveType,
            kotlin.collections.emptySet(), "statuscode")

    private val stringAdapter: com.squareup.moshi.JsonAdapter<kotlin.String> = moshi.adapter(kotlin.String::class.java,
            kotlin.collections.emptySet(), "statusmessage")

    /**
     * Shared by result_count and timestamp, since both are Long.
     */
    private val longAdapter: com.squareup.moshi.JsonAdapter<kotlin.Long> = moshi.adapter(kotlin.Long::class.javaPrimitiveType,
            kotlin.collections.emptySet(), "result_count")

    /**
     * Built with Types.newParameterizedType so that Moshi knows the list's element type, and its
     * result may be null.
     */
    private val nullableListOfScheduleEventJsonModelRetroFitAdapter:
            com.squareup.moshi.JsonAdapter<kotlin.collections.List<velrato.android.common.domain.api.schedule.jsonmodel.ScheduleEventJsonModelRetroFit>?> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(kotlin.collections.List::class.java,
            velrato.android.common.domain.api.schedule.jsonmodel.ScheduleEventJsonModelRetroFit::class.java),
            kotlin.collections.emptySet(), "result")

    override fun toString(): kotlin.String {
        // A capacity of 51 is the exact length: 21 for the prefix, 29 for the class name and 1 for
        // the closing parenthesis.
        return buildString(51) {
            append("GeneratedJsonAdapter(").append("ScheduleEventRangeGetResponse").append(')')
        }
    }

    override fun fromJson(reader: com.squareup.moshi.JsonReader): velrato.android.common.domain.api.schedule.response.ScheduleEventRangeGetResponse {
        // Each local starts as null, so a null after the loop means that key never appeared.
        var statuscode: kotlin.Int? = null
        var statusmessage: kotlin.String? = null
        var result_count: kotlin.Long? = null
        var timestamp: kotlin.Long? = null
        var result: kotlin.collections.List<velrato.android.common.domain.api.schedule.jsonmodel.ScheduleEventJsonModelRetroFit>?
                = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its value, so the reader stays lined
                    // up on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required field throws JsonDataException here instead
                // of being stored.
                0 -> statuscode = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("statuscode",
                        "statuscode", reader)
                1 -> statusmessage = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("statusmessage",
                        "statusmessage", reader)
                2 -> result_count = longAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("result_count",
                        "result_count", reader)
                3 -> timestamp = longAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("timestamp",
                        "timestamp", reader)
                // result is optional: a missing key and an explicit null both leave it null
                // without an error.
                4 -> result = nullableListOfScheduleEventJsonModelRetroFitAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A required local that is still null was never present, so missingProperty throws and
        // names the field. For example, {"statuscode":200} fails on statusmessage, because the
        // arguments are checked in written order.
        return velrato.android.common.domain.api.schedule.response.ScheduleEventRangeGetResponse(
                statuscode = statuscode ?: throw com.squareup.moshi.internal.Util.missingProperty("statuscode", "statuscode", reader),
                statusmessage = statusmessage ?: throw com.squareup.moshi.internal.Util.missingProperty("statusmessage", "statusmessage",
                        reader),
                result_count = result_count ?: throw com.squareup.moshi.internal.Util.missingProperty("result_count", "result_count",
                        reader),
                timestamp = timestamp ?: throw com.squareup.moshi.internal.Util.missingProperty("timestamp", "timestamp", reader),
                result = result
            )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter,
        value_: velrato.android.common.domain.api.schedule.response.ScheduleEventRangeGetResponse?) {
        // A null value is refused outright; as the message says, callers who want null written
        // wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("statuscode")
        intAdapter.toJson(writer, value_.statuscode)
        writer.name("statusmessage")
        stringAdapter.toJson(writer, value_.statusmessage)
        writer.name("result_count")
        longAdapter.toJson(writer, value_.result_count)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        // The key is written even when result is null, and the null is handed to the list adapter.
        writer.name("result")
        nullableListOfScheduleEventJsonModelRetroFitAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
