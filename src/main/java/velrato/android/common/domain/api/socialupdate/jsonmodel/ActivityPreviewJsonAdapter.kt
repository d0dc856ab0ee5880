/*
 * Moshi adapter for ActivityPreview. fromJson matches keys by their index in options and records
 * in mask0 which keys it saw. When every key appeared it uses the plain constructor. Otherwise it
 * uses Kotlin's defaults constructor, found once by reflection and cached, so missing keys take
 * the data class defaults. toJson writes the eight keys in a fixed order.
 */
package velrato.android.common.domain.api.socialupdate.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ActivityPreviewJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActivityPreview>() {
    /**
     * The index of each name is the branch number in fromJson and the bit it clears in mask0: name
     * is 0 and steps is 7. Reordering this list breaks both. The JSON key act_id fills the
     * property actId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "type", "reps", "duration", "thumb", "thumb_female", "act_id", "steps")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "duration")

    @Volatile
    private var constructorRef: Constructor<ActivityPreview>? = null

    /**
     * Every key may be absent and then keeps its default; an explicit null is accepted only for name.
     */
    override fun fromJson(reader: JsonReader): ActivityPreview {
        // For keys that never appear, these starting values are only placeholders. The constructor
        // ignores a parameter whose mask bit is still set and uses its default instead.
        var name: String? = null
        var type: String? = null
        var reps: String? = null
        var duration: Long? = 0L
        var thumb: String? = null
        var thumbFemale: String? = null
        var actId: Long? = 0L
        var steps: Long? = 0L
        // All bits start set, where a set bit means "use the default". Each key read clears bit i,
        // where i is its option index.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // name, thumb and thumb_female accept an explicit null. The four other keys
                    // throw unexpectedNull, which reports both the property name and the JSON key.
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    reps = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reps", "reps", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    duration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration", "duration", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    thumb = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    thumbFemale = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    actId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actId", "act_id", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    steps = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("steps", "steps", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue passes over the whole value, nested objects and arrays included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reading all eight keys clears the low eight bits and leaves 0xffffff00. In that case
        // every local holds a parsed non-null value, so the casts cannot fail.
        if (mask0 == 0xffffff00.toInt()) {
            return ActivityPreview(name = name, type = type as String, reps = reps as String, duration = duration as Long,
                thumb = thumb, thumb_female = thumbFemale, actId = actId as Long, steps = steps as Long)
        }
        // The lookup matches the constructor Kotlin adds for default arguments: the eight values
        // with the Long fields as primitive long, then the Int mask and the marker.
        val localConstructor = constructorRef ?: ActivityPreview::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, Long::class.javaPrimitiveType,
            String::class.java, String::class.java, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Example: {"name":"Squat","reps":"10,10"} clears bits 0 and 2, leaving 0xfffffffa. type,
        // duration, thumb, thumb_female, actId and steps then take their defaults, and null is
        // passed for the marker.
        return localConstructor.newInstance(name, type, reps, duration, thumb, thumbFemale, actId, steps, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: ActivityPreview?) {
        if (value_ == null) {
            // A null preview cannot be written directly, and wrapping this adapter with nullSafe()
            // writes it as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        // A null name, thumb or thumb_female is dropped together with its key unless the writer
        // has serializeNulls set.
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("reps")
        stringAdapter.toJson(writer, value_.reps)
        writer.name("duration")
        longAdapter.toJson(writer, value_.duration)
        writer.name("thumb")
        nullableStringAdapter.toJson(writer, value_.thumb)
        writer.name("thumb_female")
        nullableStringAdapter.toJson(writer, value_.thumb_female)
        writer.name("act_id")
        // actId is written under act_id so that fromJson can read the output back.
        longAdapter.toJson(writer, value_.actId)
        writer.name("steps")
        longAdapter.toJson(writer, value_.steps)
        writer.endObject()
    }

    /**
     * The capacity 37 is the length of the result: 21 + 15 + 1 characters.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ActivityPreview").append(')')
    }
}
