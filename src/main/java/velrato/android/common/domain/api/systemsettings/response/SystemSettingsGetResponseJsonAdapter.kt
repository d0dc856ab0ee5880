/*
 * Parses and writes the SystemSettingsGetResponse envelope and requires all five of its fields.
 * fromJson matches each key to an index in options, decodes it with the adapter for its type and
 * keeps the value in a nullable local. Only after endObject does the constructor call check that
 * each local was set. The settings object under result is delegated to Moshi's adapter for
 * SystemSettingsJsonModel, and toJson emits the five names in the order of options.
 */
package velrato.android.common.domain.api.systemsettings.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import velrato.android.common.domain.api.systemsettings.jsonmodel.SystemSettingsJsonModel

class SystemSettingsGetResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SystemSettingsGetResponse>() {

    /**
     * This order defines the indices 0 to 4 used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "statuscode", "statusmessage", "result_count",
            "timestamp", "result")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "statuscode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "statusmessage")

    /**
     * Shared by result_count and timestamp, which are both Long fields.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "result_count")

    private val systemSettingsJsonModelAdapter: JsonAdapter<SystemSettingsJsonModel> = moshi.adapter<SystemSettingsJsonModel>(SystemSettingsJsonModel::class.java, emptySet(), "result")

    override fun fromJson(reader: JsonReader): SystemSettingsGetResponse {
        var statuscode: Int? = null
        var result_count: Long? = null
        var timestamp: Long? = null
        var statusmessage: String? = null
        var result: SystemSettingsJsonModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null value for any of these keys makes parsing fail at the point it is read,
                // and a repeated key simply overwrites its local.
                0 -> statuscode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statuscode",
                        "statuscode", reader)
                1 -> statusmessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusmessage",
                        "statusmessage", reader)
                2 -> result_count = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result_count",
                        "result_count", reader)
                3 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
                        "timestamp", reader)
                4 -> result = systemSettingsJsonModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
                        "result", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in constructor order, so an object lacking both statuscode and
        // result reports statuscode first. This check runs only after the whole object, including
        // unknown keys, has been consumed.
        return SystemSettingsGetResponse(
                statuscode ?: throw Util.missingProperty("statuscode", "statuscode", reader),
                statusmessage ?: throw Util.missingProperty("statusmessage", "statusmessage", reader),
                result_count ?: throw Util.missingProperty("result_count", "result_count", reader),
                timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SystemSettingsGetResponse?) {
        // Writing a null envelope is refused here rather than emitting JSON null, so callers that
        // need null must use the nullSafe wrapper named in the message.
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
        writer.name("result")
        systemSettingsJsonModelAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SystemSettingsGetResponse)"
}
