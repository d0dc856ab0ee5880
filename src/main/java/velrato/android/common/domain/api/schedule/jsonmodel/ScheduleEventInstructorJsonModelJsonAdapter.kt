/*
 * Reads and writes ScheduleEventInstructorJsonModel with Moshi's streaming API and keeps the
 * Kotlin default values for keys the JSON leaves out. While reading, each recognized key clears
 * its own bit in a mask. When the object ends, the mask decides between the primary constructor
 * and the synthetic defaults constructor, which is looked up by reflection once and cached.
 * Writing emits all four fields in declaration order.
 */
package velrato.android.common.domain.api.schedule.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ScheduleEventInstructorJsonModelJsonAdapter(moshi: Moshi) : JsonAdapter<ScheduleEventInstructorJsonModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "user_id",
            "member_id",
            "name",
            "picture"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
            "user_id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    @Volatile
    private var constructorRef: Constructor<ScheduleEventInstructorJsonModel>? = null

    override fun fromJson(reader: JsonReader): ScheduleEventInstructorJsonModel {
        // The longs start at 0L rather than null so that they can be unboxed into primitive
        // constructor parameters even when the key is absent.
        var user_id: Long? = 0L
        var member_id: Long? = 0L
        var name: String? = null
        var picture: String? = null
        // Starts with all bits set; bits 0 to 3 stand for user_id, member_id, name and picture,
        // and a set bit tells the defaults constructor to use that property's default.
        var mask2 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    user_id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "user_id",
                            "user_id",
                            reader
                    )
                    // Example: if only user_id and name arrive, bits 1 and 3 stay set and mask2
                    // ends as -1 & ~1 & ~4 = -6.
                    mask2 = mask2 and 1.inv()
                }
                1 -> {
                    member_id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "member_id",
                            "member_id",
                            reader
                    )
                    mask2 = mask2 and 2.inv()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "name",
                            "name",
                            reader
                    )
                    mask2 = mask2 and 4.inv()
                }
                3 -> {
                    picture = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "picture",
                            "picture",
                            reader
                    )
                    mask2 = mask2 and 8.inv()
                }
            }
        }
        reader.endObject()
        // All four properties were present; otherwise the defaults constructor fills in the missing ones.
        if (mask2 == -16) {
            return ScheduleEventInstructorJsonModel(
                    user_id = user_id!!,
                    member_id = member_id!!,
                    name = name as String,
                    picture = picture as String
            )
        } else {
            // The trailing Int and marker parameters match the synthetic constructor's mask
            // argument and its marker slot.
            val localConstructor: Constructor<ScheduleEventInstructorJsonModel> =
                    this.constructorRef ?: ScheduleEventInstructorJsonModel::class.java.getDeclaredConstructor(
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Absent strings are passed as null and absent longs as 0L; the set mask bits make the
            // constructor replace them with the declared defaults.
            return localConstructor.newInstance(
                    user_id,
                    member_id,
                    name,
                    picture,
                    mask2,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ScheduleEventInstructorJsonModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        longAdapter.toJson(writer, java.lang.Long.valueOf(value_.user_id))
        writer.name("member_id")
        longAdapter.toJson(writer, java.lang.Long.valueOf(value_.member_id))
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("picture")
        stringAdapter.toJson(writer, value_.picture)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ScheduleEventInstructorJsonModel)"
}
