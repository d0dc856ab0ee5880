/*
 * Reads and writes ClubMemberDeviceJsonModel with Moshi. fromJson matches each name of the object
 * against options to choose the field, and toJson writes both fields in a fixed order.
 */
package velrato.android.coaching.domain.api.clubmemberdevice.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClubMemberDeviceJsonModelJsonAdapter(moshi: Moshi) : JsonAdapter<ClubMemberDeviceJsonModel>() {
    /**
     * A name's index in this list is the branch taken below: 0 is device_id, 1 is member_id, and
     * -1 is any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("device_id", "member_id")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "device_id")
    /**
     * Uses the boxed Long type, so a JSON null for member_id reads as null instead of throwing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "member_id")

    override fun fromJson(reader: JsonReader): ClubMemberDeviceJsonModel {
        var device_id: Long? = null
        var member_id: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for device_id throws at once; a device_id that is absent throws
                // only after the object ends, below.
                0 -> device_id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device_id", "device_id", reader)
                1 -> member_id = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // Unknown fields are skipped, name and value, so extra fields from the server
                    // do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ClubMemberDeviceJsonModel(
            device_id ?: throw Util.missingProperty("device_id", "device_id", reader),
            member_id
        )
    }

    override fun toJson(writer: JsonWriter, value_: ClubMemberDeviceJsonModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("device_id")
        longAdapter.toJson(writer, value_.device_id)
        writer.name("member_id")
        nullableLongAdapter.toJson(writer, value_.member_id)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ClubMemberDeviceJsonModel").append(')')
    }
}
