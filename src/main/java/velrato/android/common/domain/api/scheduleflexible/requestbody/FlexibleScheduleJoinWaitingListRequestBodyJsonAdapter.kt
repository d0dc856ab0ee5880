/*
 * Converts FlexibleScheduleJoinWaitingListRequestBody to and from a JSON object carrying member_id
 * as an Int. fromJson accepts members in any order, ignores unknown keys and fails when member_id
 * is absent or null. toJson writes only member_id.
 */
package velrato.android.common.domain.api.scheduleflexible.requestbody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FlexibleScheduleJoinWaitingListRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<FlexibleScheduleJoinWaitingListRequestBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("member_id")
    
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
            emptySet(), "member_id")
    
    override fun fromJson(reader: JsonReader): FlexibleScheduleJoinWaitingListRequestBody {
        reader.beginObject()
        var member_id: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Example: {"member_id": null} throws here, while {"member_id": 12, "extra": true}
                // yields member_id = 12.
                0 -> member_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("member_id", "member_id",
                        reader)
                
            }
        }
        reader.endObject()
        return FlexibleScheduleJoinWaitingListRequestBody(
                member_id = member_id ?: throw Util.missingProperty("member_id", "member_id", reader)
        )
    }
    
    override fun toJson(writer: JsonWriter, value_: FlexibleScheduleJoinWaitingListRequestBody?) {
        // A null body throws a NullPointerException; wrapping the adapter with nullSafe() writes
        // JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("member_id")
        intAdapter.toJson(writer, value_.member_id)
        writer.endObject()
    }
    
    /**
     * Only the class name goes into the text; 64 is an initial buffer capacity, not a limit.
     */
    override fun toString(): String = buildString(64) {
        append("GeneratedJsonAdapter(").append("FlexibleScheduleJoinWaitingListRequestBody")
        append(')')
    }
}
