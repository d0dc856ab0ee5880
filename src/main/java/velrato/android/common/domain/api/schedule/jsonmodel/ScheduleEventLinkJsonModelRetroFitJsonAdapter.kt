/*
 * Converts ScheduleEventLinkJsonModelRetroFit to and from a JSON object with the keys title, url
 * and is_visible_before_booking. fromJson reads the keys in any order and records each one it
 * finds by clearing a bit in a mask. When all three keys are present, it calls the primary
 * constructor. Otherwise it calls the Kotlin defaults constructor, which it finds by reflection
 * and caches in constructorRef. An explicit JSON null for any key throws, and unknown keys are
 * skipped. toJson writes all three keys.
 */
package velrato.android.common.domain.api.schedule.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ScheduleEventLinkJsonModelRetroFitJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ScheduleEventLinkJsonModelRetroFit>() {
    /**
     * selectName returns a key's index in this list, so the order must match the when branches in
     * fromJson: 0 is title, 1 is url and 2 is is_visible_before_booking.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title",
            "url",
            "is_visible_before_booking")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
            "is_visible_before_booking")

    @Volatile
    private var constructorRef: Constructor<ScheduleEventLinkJsonModelRetroFit>? = null

    override fun fromJson(reader: JsonReader): ScheduleEventLinkJsonModelRetroFit {
        var title: String? = null
        var `url`: String? = null
        // This starts as false rather than null so that the primitive boolean slot of the
        // reflective call still gets a value when the key is absent.
        var isVisibleBeforeBooking: Boolean? = false
        // All bits start set, and each key read clears its own bit: bit 0 for title, bit 1 for url
        // and bit 2 for visibility. A bit left set tells the defaults constructor to use that
        // parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                            "title", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    `url` = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url",
                            "url", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    isVisibleBeforeBooking = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("is_visible_before_booking",
                            "is_visible_before_booking", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When all three keys are read, mask0 is -1 with bits 0 to 2 cleared, which is 0xfffffff8.
        // If only title and url arrive, mask0 is 0xfffffffc, and the else branch fills the
        // visibility flag with false.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters non-null, call the primary constructor directly
            return ScheduleEventLinkJsonModelRetroFit(
                title as String,
                `url` as String,
                isVisibleBeforeBooking!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            var localConstructor: Constructor<ScheduleEventLinkJsonModelRetroFit>? = constructorRef
            if (localConstructor == null) {
                localConstructor = ScheduleEventLinkJsonModelRetroFit::class.java.getDeclaredConstructor(
                            String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // The trailing null fills the marker parameter. An absent title or url is passed as
            // null here, and because its mask bit is still set, the defaults constructor replaces
            // it with the default.
            return localConstructor.newInstance(
                title,
                `url`,
                isVisibleBeforeBooking,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ScheduleEventLinkJsonModelRetroFit?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("url")
        stringAdapter.toJson(writer, value_.`url`)
        writer.name("is_visible_before_booking")
        booleanAdapter.toJson(writer, value_.is_visible_before_booking)
        writer.endObject()
    }

    /**
     * A capacity of 56 is the exact length: a 21-character prefix, the 34-character class name and
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("ScheduleEventLinkJsonModelRetroFit").append(')')
    }
}
