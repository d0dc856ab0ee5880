/*
 * Converts FlexibleScheduleClassDetailRequestBody to and from a JSON object with one key,
 * participant_id. Reading matches each key against a prebuilt options table, skips unknown keys
 * and requires participant_id to be present and non-null. Writing emits that same single key
 * through a shared Int adapter.
 */
package velrato.android.common.domain.api.scheduleflexible.requestbody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FlexibleScheduleClassDetailRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<FlexibleScheduleClassDetailRequestBody>() {
    /**
     * Index 0 here is the case handled in the when in fromJson; selectName returns -1 for any
     * other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("participant_id")
    
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
            emptySet(), "participant_id")
    
    override fun fromJson(reader: JsonReader): FlexibleScheduleClassDetailRequestBody {
        reader.beginObject()
        var participant_id: Int? = null
        while (reader.hasNext()) {
            // Example: {"participant_id": 7, "note": 1} reads 7, skips note and yields
            // participant_id = 7; a repeated key keeps the last value.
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
        // An object without the key, such as {}, throws here instead of yielding a default.
        return FlexibleScheduleClassDetailRequestBody(
                participant_id = participant_id ?: throw Util.missingProperty("participant_id", "participant_id",
                        reader)
        )
    }
    
    override fun toJson(writer: JsonWriter, value_: FlexibleScheduleClassDetailRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("participant_id")
        intAdapter.toJson(writer, value_.participant_id)
        writer.endObject()
    }
    
    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("FlexibleScheduleClassDetailRequestBody")
        append(')')
    }
}
