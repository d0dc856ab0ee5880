/*
 * Reads and writes a staff entry with three fields: name and member_id may be null, while photo_id
 * must be a non-null string. fromJson tracks the keys it has seen in a bitmask. It calls the
 * model's constructor directly when all three keys appear, and otherwise uses a cached reflective
 * constructor so that absent fields take their declared defaults. toJson always writes all three
 * names, in order.
 */
package velrato.android.common.domain.api.scheduleflexible.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [com.squareup.moshi.JsonAdapter] for [FlexibleScheduleEventStaffJsonModel].
 */
public class FlexibleScheduleEventStaffJsonModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<FlexibleScheduleEventStaffJsonModel>() {
    // JSON member names for each property
    private val options: JsonReader.Options = JsonReader.Options.of("name",
                    "member_id",
                    "photo_id")

        // JsonAdapter for each property
        private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
                    emptySet(), "name")

        /**
         * This is the boxed Long type, so a JSON null for member_id is accepted and kept as null.
         */
        private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
                    emptySet(), "member_id")

        /**
         * This adapter reads the same String type as nullableStringAdapter but is typed non-null,
         * so fromJson checks photo_id's null result by hand.
         */
        private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
                    emptySet(), "photo_id")

    @Volatile
    private var constructorRef: Constructor<FlexibleScheduleEventStaffJsonModel>? = null

    /**
     * 57 is the exact length of the result: 20 for GeneratedJsonAdapter, 2 for the parentheses and
     * 35 for the model name.
     */
    override fun toString(): String = buildString(57) {
            append("GeneratedJsonAdapter").append('(').append("FlexibleScheduleEventStaffJsonModel").append(')')
        }

    override fun fromJson(reader: JsonReader): FlexibleScheduleEventStaffJsonModel {
        var name: String? = null
        var memberId: Long? = null
        var photoId: String? = null
        // Bits 0, 1 and 2 stand for name, member_id and photo_id. A bit is cleared once its field
        // is read, and for the two nullable fields a JSON null still counts as read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000FFFE
                }
                1 -> {
                    memberId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000FFFD
                }
                2 -> {
                    photoId = stringAdapter.fromJson(reader)
                    // A JSON null for photo_id throws here, so bit 2 is cleared only for a real
                    // string; a missing key leaves photoId null and bit 2 set.
                    if (photoId == null) {
                        throw Util.unexpectedNull("photo_id", "photo_id", reader)
                    } else {
                        mask0 = mask0 and 0x0000FFFB
                    }
                }
            }
        }
        reader.endObject()
        // 0xFFF8 means bits 0 to 2 are all cleared. If name is absent, for example, the mask ends
        // at 0xFFF9 and the reflective path runs, so photoId!! is reached only when photo_id was
        // read.
        return if (mask0 == 0x0000FFF8) {
            // Optimized no-reflection constructor path
            FlexibleScheduleEventStaffJsonModel(
                name = name,
                member_id = memberId,
                photo_id = photoId!!
            )
        } else {
            // The parameter types follow the model's constructor order (String, boxed Long,
            // String), then the mask and the marker; any mismatch makes getDeclaredConstructor
            // throw.
            val localConstructor = this.constructorRef ?: FlexibleScheduleEventStaffJsonModel::class.java.getDeclaredConstructor(String::class.java,
                    Long::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(name, memberId, photoId, mask0,
                null)
        }
    }

    /**
     * Null values are refused. name and member_id go through nullable adapters, so their null
     * contents can still be written.
     */
    override fun toJson(writer: JsonWriter, value_: FlexibleScheduleEventStaffJsonModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
            writer.name("name")
            nullableStringAdapter.toJson(writer, value_.name)
            writer.name("member_id")
            nullableLongAdapter.toJson(writer, value_.member_id)
            writer.name("photo_id")
            stringAdapter.toJson(writer, value_.photo_id)
        writer.endObject()
    }
}
