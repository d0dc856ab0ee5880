/*
 * Reads and writes FlexibleScheduleJoinEventRequestBody as a JSON object whose only recognized key
 * is participant_id. fromJson loops over the object's members, keeps the participant_id value,
 * discards everything else and builds the body once the object is closed. toJson writes that one
 * member back out.
 */
package velrato.android.common.domain.api.scheduleflexible.requestbody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FlexibleScheduleJoinEventRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<FlexibleScheduleJoinEventRequestBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("participant_id")
    
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
            emptySet(), "participant_id")
    
    override fun fromJson(reader: JsonReader): FlexibleScheduleJoinEventRequestBody {
        reader.beginObject()
        var participant_id: Int? = null
        while (reader.hasNext()) {
            // -1 means the key is not in options, so both the name and its value, however deeply
            // nested, are skipped to keep the reader aligned.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> participant_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("participant_id",
                    "participant_id", reader)
                
            }
        }
        reader.endObject()
        // Checking after endObject lets the key appear anywhere in the object; if it never
        // appears, missingProperty throws.
        return FlexibleScheduleJoinEventRequestBody(
                participant_id = participant_id ?: throw Util.missingProperty("participant_id", "participant_id",
                        reader)
        )
    }
    
    override fun toJson(writer: JsonWriter, value_: FlexibleScheduleJoinEventRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("participant_id")
        intAdapter.toJson(writer, value_.participant_id)
        writer.endObject()
    }
    
    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("FlexibleScheduleJoinEventRequestBody")
        append(')')
    }
}
