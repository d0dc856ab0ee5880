/*
 * Converts FlexibleScheduleEventRangePostResponse to and from a JSON object with "status",
 * "status_code" and "data" keys, where "data" is an array of event models. The array is read and
 * written by a List adapter that Moshi builds from a parameterized type, and that adapter applies
 * the event model adapter to each element. Reading tolerates any key order and unknown keys but
 * fails when a key is null or absent. Writing emits all three keys in a fixed order.
 */
package velrato.android.common.domain.api.scheduleflexible.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import velrato.android.common.domain.api.scheduleflexible.jsonmodel.FlexibleScheduleEventJsonModel

class FlexibleScheduleEventRangePostResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<FlexibleScheduleEventRangePostResponse>() {

    /**
     * The position of each name gives its branch: status 0, status_code 1, data 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "status_code", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "status_code")

    /**
     * A parameterized List type keeps the element type FlexibleScheduleEventJsonModel, so every
     * array entry is decoded as an event model rather than as a generic map.
     */
    private val listOfFlexibleScheduleEventJsonModelAdapter:
            JsonAdapter<List<FlexibleScheduleEventJsonModel>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, FlexibleScheduleEventJsonModel::class.java),
            emptySet(), "data")

    override fun fromJson(reader: JsonReader): FlexibleScheduleEventRangePostResponse {
        reader.beginObject()
        var status: String? = null
        var status_code: Int? = null
        var data: List<FlexibleScheduleEventJsonModel>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("status", "status", reader)
                1 -> status_code = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("status_code", "status_code", reader)
                // A JSON null for "data" throws here, while an empty array [] produces an empty
                // list that passes every later check.
                2 -> data = listOfFlexibleScheduleEventJsonModelAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys and their full values are dropped, so newer server fields do
                    // not cause failures.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field is checked only after endObject. For example, {"data":[],"status":"ok"}
        // throws a missing-property error for "status_code", because that is the only key left
        // unset.
        return FlexibleScheduleEventRangePostResponse(
                status = status ?: throw Util.missingProperty("status", "status", reader),
                status_code = status_code ?: throw Util.missingProperty("status_code",
                        "status_code", reader),
                data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FlexibleScheduleEventRangePostResponse?) {
        // Null is refused; nullSafe() must wrap this adapter before a null value can be written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("status_code")
        intAdapter.toJson(writer, value_.status_code)
        writer.name("data")
        // Each list element is written through the element adapter in list order; an empty list is
        // written as [].
        listOfFlexibleScheduleEventJsonModelAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 60 equals the 20 + 40 characters appended, so the builder does not
        // resize.
        return StringBuilder(60).run {
            append("GeneratedJsonAdapter")
            append("(FlexibleScheduleEventRangePostResponse)")
            toString()
        }
    }
}
