/*
 * Converts FlexibleScheduleClassesRequestBody to and from a JSON object with five keys. fromJson
 * walks the object once, matches each key to its index in options and stores the value in a
 * nullable local, throwing if a value is JSON null. After the object closes, any key that never
 * appeared also throws. toJson writes the five keys in a fixed order, with one String adapter for
 * the three text fields and one Boolean adapter for the two flags.
 */
package velrato.android.common.domain.api.scheduleflexible.requestbody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FlexibleScheduleClassesRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<FlexibleScheduleClassesRequestBody>() {
    /**
     * The order here sets the indices 0 to 4 used by the when in fromJson, so adding or reordering
     * names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("event_type", "date_start",
            "date_end", "incomplete", "booking_rules")
    
    /**
     * One adapter serves all three string fields: event_type, date_start and date_end.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "event_type")
    
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "incomplete")
    
    override fun fromJson(reader: JsonReader): FlexibleScheduleClassesRequestBody {
        reader.beginObject()
        var event_type: String? = null
        var date_start: String? = null
        var date_end: String? = null
        var incomplete: Boolean? = null
        var booking_rules: Boolean? = null
        // Keys may arrive in any order, and a repeated key overwrites the earlier value. Unknown
        // keys are skipped along with their values, including nested ones.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> event_type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event_type",
                    "event_type", reader)
                1 -> date_start = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date_start",
                    "date_start", reader)
                2 -> date_end = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date_end",
                    "date_end", reader)
                3 -> incomplete = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("incomplete",
                    "incomplete", reader)
                4 -> booking_rules = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("booking_rules",
                    "booking_rules", reader)
                
            }
        }
        reader.endObject()
        // Example: input holding only event_type, date_start and date_end fails at incomplete, the
        // first missing check in this list, so the error names that key.
        return FlexibleScheduleClassesRequestBody(
                event_type = event_type ?: throw Util.missingProperty("event_type", "event_type", reader),
                date_start = date_start ?: throw Util.missingProperty("date_start", "date_start", reader),
                date_end = date_end ?: throw Util.missingProperty("date_end", "date_end", reader),
                incomplete = incomplete ?: throw Util.missingProperty("incomplete", "incomplete", reader),
                booking_rules = booking_rules ?: throw Util.missingProperty("booking_rules", "booking_rules",
                        reader)
        )
    }
    
    override fun toJson(writer: JsonWriter, value_: FlexibleScheduleClassesRequestBody?) {
        // Null input throws rather than writing JSON null; callers use nullSafe() when null must
        // be written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event_type")
        stringAdapter.toJson(writer, value_.event_type)
        writer.name("date_start")
        stringAdapter.toJson(writer, value_.date_start)
        writer.name("date_end")
        stringAdapter.toJson(writer, value_.date_end)
        writer.name("incomplete")
        booleanAdapter.toJson(writer, value_.incomplete)
        writer.name("booking_rules")
        booleanAdapter.toJson(writer, value_.booking_rules)
        writer.endObject()
    }
    
    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("FlexibleScheduleClassesRequestBody")
        append(')')
    }
}
