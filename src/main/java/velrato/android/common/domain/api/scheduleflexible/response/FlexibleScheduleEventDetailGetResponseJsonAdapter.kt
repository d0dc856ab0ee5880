/*
 * Reads and writes FlexibleScheduleEventDetailGetResponse as a JSON object with "status",
 * "status_code" and "data" keys. The two primitive fields go through String and Int adapters.
 * "data" is passed whole to the adapter Moshi supplies for FlexibleScheduleEventJsonModel, so the
 * rules for the nested event are kept in that adapter. Keys may come in any order, but all three
 * must be present and non-null.
 */
package velrato.android.common.domain.api.scheduleflexible.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import velrato.android.common.domain.api.scheduleflexible.jsonmodel.FlexibleScheduleEventJsonModel

class FlexibleScheduleEventDetailGetResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<FlexibleScheduleEventDetailGetResponse>() {

    /**
     * The indexes 0, 1 and 2 used in fromJson follow this order; renaming or reordering an entry
     * requires the matching branch to change as well.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "status_code", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "status_code")

    /**
     * Resolved once when the adapter is built and reused for every call, so each parse does not
     * repeat the lookup.
     */
    private val flexibleScheduleEventJsonModelAdapter:
            JsonAdapter<FlexibleScheduleEventJsonModel> = moshi.adapter(
            FlexibleScheduleEventJsonModel::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): FlexibleScheduleEventDetailGetResponse {
        reader.beginObject()
        var status: String? = null
        var status_code: Int? = null
        var data: FlexibleScheduleEventJsonModel? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("status", "status", reader)
                1 -> status_code = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("status_code", "status_code", reader)
                // The error names "data_" as the property and "data" as the JSON key; the
                // missing-property check below uses the same pair.
                2 -> data = flexibleScheduleEventJsonModelAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the key and then its value keeps the reader in step even when the
                    // unknown value is a nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so an object missing both "status" and "data" reports
        // "status". For example, {"status":"ok","status_code":200} gets this far with data null
        // and throws for "data".
        return FlexibleScheduleEventDetailGetResponse(
                status = status ?: throw Util.missingProperty("status", "status", reader),
                status_code = status_code ?: throw Util.missingProperty("status_code",
                        "status_code", reader),
                data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FlexibleScheduleEventDetailGetResponse?) {
        // Refuses null instead of writing JSON null; nullSafe() gives the null-tolerant variant.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written as status, status_code, data; fromJson does not depend on this order.
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("status_code")
        intAdapter.toJson(writer, value_.status_code)
        writer.name("data")
        flexibleScheduleEventJsonModelAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(60).run {
            append("GeneratedJsonAdapter")
            append("(FlexibleScheduleEventDetailGetResponse)")
            toString()
        }
    }
}
