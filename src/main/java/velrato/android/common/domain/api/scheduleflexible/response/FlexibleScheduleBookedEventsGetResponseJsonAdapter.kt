/*
 * Converts between FlexibleScheduleBookedEventsGetResponse and a JSON object with a "data" key and
 * a "meta" key. The list of booked events and the pagination object are handed to adapters taken
 * from the Moshi instance once, at construction. fromJson accepts the keys in any order, skips
 * unknown keys, and fails when either key is null or absent. toJson always writes "data" and then
 * "meta".
 */
package velrato.android.common.domain.api.scheduleflexible.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import velrato.android.common.domain.api.scheduleflexible.jsonmodel.FlexibleScheduleBookedEventJsonModel
import velrato.android.common.domain.api.scheduleflexible.jsonmodel.FlexibleSchedulePaginationJsonModel

class FlexibleScheduleBookedEventsGetResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<FlexibleScheduleBookedEventsGetResponse>() {

    /**
     * The position of each name decides its branch in fromJson: "data" is 0 and "meta" is 1.
     * selectName returns -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "meta")

    /**
     * Built from a parameterized List type so that Moshi picks the element adapter for
     * FlexibleScheduleBookedEventJsonModel instead of treating the value as a raw List.
     */
    private val listOfFlexibleScheduleBookedEventJsonModelAdapter:
            JsonAdapter<List<FlexibleScheduleBookedEventJsonModel>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, FlexibleScheduleBookedEventJsonModel::class.java),
            emptySet(), "data")

    private val flexibleSchedulePaginationJsonModelAdapter:
            JsonAdapter<FlexibleSchedulePaginationJsonModel> = moshi.adapter(
            FlexibleSchedulePaginationJsonModel::class.java, emptySet(), "meta")

    override fun fromJson(reader: JsonReader): FlexibleScheduleBookedEventsGetResponse {
        reader.beginObject()
        var data: List<FlexibleScheduleBookedEventJsonModel>? = null
        var meta: FlexibleSchedulePaginationJsonModel? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails at once instead of leaving the local null. If a key repeats,
                // the later value overwrites the earlier one.
                0 -> data = listOfFlexibleScheduleBookedEventJsonModelAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("data_", "data", reader)
                1 -> meta = flexibleSchedulePaginationJsonModelAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("meta", "meta", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName consumes the key and skipValue consumes the
                    // whole value, nested content included, so the next hasNext starts at a key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are only caught here, after the object is closed. For example, {"data": []}
        // leaves meta null and throws a missing-property error for "meta", while the empty list
        // itself is accepted.
        return FlexibleScheduleBookedEventsGetResponse(
                data = data ?: throw Util.missingProperty("data_", "data", reader),
                meta = meta ?: throw Util.missingProperty("meta", "meta", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FlexibleScheduleBookedEventsGetResponse?) {
        // Null is rejected instead of being written as JSON null; callers who want null output
        // must wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfFlexibleScheduleBookedEventJsonModelAdapter.toJson(writer, value_.data)
        writer.name("meta")
        flexibleSchedulePaginationJsonModelAdapter.toJson(writer, value_.meta)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 61 equals the 20 + 41 characters appended, so the builder never has to
        // grow.
        return StringBuilder(61).run {
            append("GeneratedJsonAdapter")
            append("(FlexibleScheduleBookedEventsGetResponse)")
            toString()
        }
    }
}
