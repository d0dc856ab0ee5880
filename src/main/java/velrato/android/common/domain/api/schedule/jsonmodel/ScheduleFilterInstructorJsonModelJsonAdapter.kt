/*
 * Converts ScheduleFilterInstructorJsonModel to and from a JSON object with the keys member_id,
 * name and picture. fromJson requires member_id and name and throws when either is absent or null.
 * Only picture is tracked in the mask, so when picture is absent, the reflective defaults
 * constructor cached in constructorRef supplies its value. toJson writes all three keys in order.
 */
package velrato.android.common.domain.api.schedule.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ScheduleFilterInstructorJsonModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ScheduleFilterInstructorJsonModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("member_id", "name", "picture")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "member_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    @Volatile
    private var constructorRef: Constructor<ScheduleFilterInstructorJsonModel>? = null

    override fun fromJson(reader: JsonReader): ScheduleFilterInstructorJsonModel {
        var memberId: Long? = null
        var name: String? = null
        var picture: String? = null
        // Only bit 2 is ever cleared here, when picture is read. member_id and name leave their
        // bits set because both must be present anyway, and the missingProperty checks enforce
        // that.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for member_id throws here, while a missing key is caught later by
                // missingProperty.
                0 -> memberId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("member_id", "member_id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> {
                    picture = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("picture", "picture", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffb means picture was read. Otherwise mask0 stays -1, the else branch runs, and
        // because bit 2 is set, the defaults constructor ignores the null picture.
        if (mask0 == 0xfffffffb.toInt()) {
            // All parameters non-null, call the primary constructor directly
            return ScheduleFilterInstructorJsonModel(
                memberId ?: throw Util.missingProperty("member_id", "member_id", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                picture as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            var localConstructor: Constructor<ScheduleFilterInstructorJsonModel>? = constructorRef
            if (localConstructor == null) {
                // The parameters are the three fields, the Int mask and the marker type, matching
                // the signature of the Kotlin defaults constructor.
                localConstructor = ScheduleFilterInstructorJsonModel::class.java.getDeclaredConstructor(
                            Long::class.javaPrimitiveType, String::class.java, String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // The required values are checked before the reflective call, so a missing member_id
            // or name throws a JSON data error instead of failing inside the constructor.
            return localConstructor.newInstance(
                memberId ?: throw Util.missingProperty("member_id", "member_id", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                picture,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ScheduleFilterInstructorJsonModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("member_id")
        longAdapter.toJson(writer, value_.member_id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("picture")
        stringAdapter.toJson(writer, value_.picture)
        writer.endObject()
    }

    /**
     * A capacity of 55 is the 21-character prefix, plus the 33-character class name, plus the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("ScheduleFilterInstructorJsonModel").append(')')
    }
}
