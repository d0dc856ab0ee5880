/*
 * Converts the four settings fields between JSON and the model. fromJson reads each known key
 * through one shared Long adapter and records in a bitmask which keys appeared. It then either
 * calls the constructor directly or uses a cached reflective constructor that fills absent fields
 * with their defaults. Unknown keys are skipped, and an explicit JSON null for a field is turned
 * into an error instead of a default. toJson writes all four fields back in a fixed order.
 */
package velrato.android.common.domain.api.scheduleflexible.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [com.squareup.moshi.JsonAdapter] for [FlexibleScheduleEventSettingsJsonModel].
 */
public class FlexibleScheduleEventSettingsJsonModelJsonAdapter(moshi: Moshi) : JsonAdapter<FlexibleScheduleEventSettingsJsonModel>() {
    /**
     * The order here must match the when branches in fromJson: selectName returns 0 for
     * free_cancellation_range through 3 for min_time_between_bookings_range, and -1 for any other
     * key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("free_cancellation_range",
                    "bookable_till_range",
                    "booking_closes_range",
                    "min_time_between_bookings_range")

    /**
     * One adapter for the primitive long type serves all four fields.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
                    emptySet(), "free_cancellation_range")

    @Volatile
    private var constructorRef: Constructor<FlexibleScheduleEventSettingsJsonModel>? = null

    /**
     * Capacity 60 is the exact length of the result: 20 for GeneratedJsonAdapter, 38 for the model
     * name and 2 for the parentheses.
     */
    override fun toString(): String = buildString(60) {
            append("GeneratedJsonAdapter").append('(').append("FlexibleScheduleEventSettingsJsonModel").append(')')
        }

    override fun fromJson(reader: JsonReader): FlexibleScheduleEventSettingsJsonModel {
        var freeCancellationRange: Long? = 0L
        var bookableTillRange: Long? = 0L
        var bookingClosesRange: Long? = 0L
        var minTimeBetweenBookingsRange: Long? = 0L
        // Every bit starts set, meaning use the default, and reading a field clears its bit. The
        // first clear also drops the upper 16 bits, so with all four fields present the mask ends
        // at 0xFFF0.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // free_cancellation_range
                    freeCancellationRange = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("free_cancellation_range", "free_cancellation_range", reader)
                    mask0 = mask0 and 0x0000FFFE
                }
                1 -> {
                    // bookable_till_range
                    bookableTillRange = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookable_till_range", "bookable_till_range", reader)
                    mask0 = mask0 and 0x0000FFFD
                }
                2 -> {
                    // booking_closes_range
                    bookingClosesRange = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("booking_closes_range", "booking_closes_range", reader)
                    mask0 = mask0 and 0x0000FFFB
                }
                3 -> {
                    // min_time_between_bookings_range
                    minTimeBetweenBookingsRange = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("min_time_between_bookings_range", "min_time_between_bookings_range", reader)
                    mask0 = mask0 and 0x0000FFF7
                }
            }
        }
        reader.endObject()
        // Worked case: JSON with only bookable_till_range gives -1 and 0xFFFD = 0xFFFD, which is
        // not 0xFFF0, so the else branch runs and the three unread fields take their defaults of
        // 0. An empty object leaves the mask at -1, so all four fields default.
        return if (mask0 == 0x0000FFF0) {
            // Optimized no-reflection constructor path
            FlexibleScheduleEventSettingsJsonModel(
                free_cancellation_range = freeCancellationRange!!,
                bookable_till_range = bookableTillRange!!,
                booking_closes_range = bookingClosesRange!!,
                min_time_between_bookings_range = minTimeBetweenBookingsRange!!
            )
        } else {
            // The parameter list is the four longs, then the mask int and the marker type, which
            // is the shape of the constructor Kotlin provides for default arguments;
            // getDeclaredConstructor throws if the model's parameters change and this list does
            // not.
            val localConstructor = this.constructorRef ?:
                    FlexibleScheduleEventSettingsJsonModel::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Unread fields still hold 0L here, but their set bits make the constructor apply the
            // declared defaults instead; the trailing null fills the marker slot.
            localConstructor.newInstance(freeCancellationRange, bookableTillRange, bookingClosesRange, minTimeBetweenBookingsRange,
                mask0, null)
        }
    }

    /**
     * A null value is rejected rather than written as JSON null; wrapping the adapter with
     * nullSafe() handles null before this method runs.
     */
    override fun toJson(writer: JsonWriter, value_: FlexibleScheduleEventSettingsJsonModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("free_cancellation_range")
        longAdapter.toJson(writer, value_.free_cancellation_range)

        writer.name("bookable_till_range")
        longAdapter.toJson(writer, value_.bookable_till_range)

        writer.name("booking_closes_range")
        longAdapter.toJson(writer, value_.booking_closes_range)

        writer.name("min_time_between_bookings_range")
        longAdapter.toJson(writer, value_.min_time_between_bookings_range)

        writer.endObject()
    }
}
