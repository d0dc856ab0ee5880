/*
 * Converts one booked-event JSON object to and from FlexibleScheduleBookedEventJsonModel, and
 * hands the nested activity to its own adapter. fromJson collects each known key into a local and
 * uses mask0 to record whether meeting_link was seen. After the object ends, it calls the
 * constructor directly if meeting_link was present. If meeting_link was absent, it instead calls a
 * cached reflective constructor that applies the model's default. Every field except staff and
 * meeting_link must be present and non-null. toJson writes all ten keys in the order of the
 * options table.
 */
package velrato.android.common.domain.api.scheduleflexible.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** @see FlexibleScheduleBookedEventJsonModel */
public class FlexibleScheduleBookedEventJsonModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FlexibleScheduleBookedEventJsonModel>() {
    public override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("FlexibleScheduleBookedEventJsonModel").append(")")
    }

    /**
     * Indices 0 to 9 are the when branches below. meeting_link is also the constructor parameter
     * at index 8, which is why its mask bit is 0x100, that is 1 shl 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("event_id", "datetime_start", "datetime_end",
            "status", "staff", "created_timestamp", "updated_timestamp", "member_sync_timestamp", "meeting_link",
            "activity")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(),
            "event_id")

    /**
     * One adapter is shared by both datetimes and all three timestamps.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
            kotlin.collections.emptySet(), "datetime_start")

    private val nullableFlexibleScheduleEventStaffJsonModelAdapter:
            JsonAdapter<FlexibleScheduleEventStaffJsonModel?> = moshi.adapter(FlexibleScheduleEventStaffJsonModel::class.java,
            kotlin.collections.emptySet(), "staff")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            kotlin.collections.emptySet(), "meeting_link")

    private val flexibleScheduleBookedActivityJsonModelAdapter: JsonAdapter<FlexibleScheduleBookedActivityJsonModel> =
            moshi.adapter(FlexibleScheduleBookedActivityJsonModel::class.java, kotlin.collections.emptySet(), "activity")

    @Volatile
    private var constructorRef:
            Constructor<FlexibleScheduleBookedEventJsonModel>? = null

    public override fun fromJson(reader: JsonReader): FlexibleScheduleBookedEventJsonModel {
        var event_id: String? = null
        var datetime_start: Long? = null
        var datetime_end: Long? = null
        var status: String? = null
        var staff: FlexibleScheduleEventStaffJsonModel? = null
        var created_timestamp: Long? = null
        var updated_timestamp: Long? = null
        var member_sync_timestamp: Long? = null
        var meeting_link: String? = null
        var activity: FlexibleScheduleBookedActivityJsonModel? = null
        // All bits start set, so every parameter counts as absent for the default-arguments
        // constructor; only the meeting_link bit is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> event_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event_id", "event_id", reader)

                1 -> datetime_start = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("datetime_start", "datetime_start",
                        reader)

                2 -> datetime_end = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("datetime_end", "datetime_end", reader)

                3 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)

                // staff accepts JSON null and stays null when the key is absent, so this field
                // never raises an error.
                4 -> staff = nullableFlexibleScheduleEventStaffJsonModelAdapter.fromJson(reader)

                5 -> created_timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created_timestamp",
                        "created_timestamp", reader)

                6 -> updated_timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updated_timestamp",
                        "updated_timestamp", reader)

                7 -> member_sync_timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("member_sync_timestamp",
                        "member_sync_timestamp", reader)

                8 -> {
                    meeting_link = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is JSON null. As a result, an
                    // explicit null stays null, while an absent key later gets the model's
                    // empty-string default.
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> activity = flexibleScheduleBookedActivityJsonModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activity",
                        "activity", reader)
            }
        }
        reader.endObject()
        // -257 is -1 with bit 8 cleared (0xFFFFFEFF), so this branch runs only when meeting_link
        // appeared and the plain constructor can take every value as it was read.
        if (mask0 == -257) {
            @Suppress("UNCHECKED_CAST")
            return FlexibleScheduleBookedEventJsonModel(
                event_id = event_id ?: throw Util.missingProperty("event_id", "event_id", reader),
                datetime_start = datetime_start ?: throw Util.missingProperty("datetime_start", "datetime_start", reader),
                datetime_end = datetime_end ?: throw Util.missingProperty("datetime_end", "datetime_end", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader),
                staff = staff,
                created_timestamp = created_timestamp ?: throw Util.missingProperty("created_timestamp", "created_timestamp", reader),
                updated_timestamp = updated_timestamp ?: throw Util.missingProperty("updated_timestamp", "updated_timestamp", reader),
                member_sync_timestamp = member_sync_timestamp ?: throw Util.missingProperty("member_sync_timestamp",
                    "member_sync_timestamp", reader),
                meeting_link = meeting_link,
                activity = activity ?: throw Util.missingProperty("activity", "activity", reader)
            )
        } else
            {
            // This branch is reached when meeting_link was absent. mask0 is still -1, and the
            // Kotlin default-arguments constructor substitutes "" for meeting_link. The other set
            // bits have no effect, because no other parameter has a default.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<FlexibleScheduleBookedEventJsonModel> = this.constructorRef.let { c
                        ->

                if (c == null) {
                    // The types must match the constructor in order: primitive long for the
                    // non-null Long fields, then the Int mask and the marker class. A mismatch
                    // makes getDeclaredConstructor throw NoSuchMethodException.
                    val cs: Array<Class<out Any>> = arrayOf(String::class.java, Long::class.javaPrimitiveType!!,
                        Long::class.javaPrimitiveType!!, String::class.java,
                        FlexibleScheduleEventStaffJsonModel::class.java, Long::class.javaPrimitiveType!!,
                        Long::class.javaPrimitiveType!!, Long::class.javaPrimitiveType!!, String::class.java,
                        FlexibleScheduleBookedActivityJsonModel::class.java, Int::class.javaPrimitiveType!!,
                        Util.DEFAULT_CONSTRUCTOR_MARKER!!
                    )
                    // The constructor is looked up once and stored, so later reads that lack
                    // meeting_link skip the reflective search.
                    FlexibleScheduleBookedEventJsonModel::class.java.getDeclaredConstructor(*cs).also { this.constructorRef = it }
                } else {
                    c
                }
            }
            // Arguments follow the same order as cs. The Longs are unboxed into the primitive
            // parameters, mask0 carries the default bits, and the trailing null fills the marker
            // slot.
            return localConstructor.newInstance(
                event_id ?: throw Util.missingProperty("event_id", "event_id", reader),
                datetime_start ?: throw Util.missingProperty("datetime_start", "datetime_start", reader),
                datetime_end ?: throw Util.missingProperty("datetime_end", "datetime_end", reader),
                status ?: throw Util.missingProperty("status", "status", reader),
                staff,
                created_timestamp ?: throw Util.missingProperty("created_timestamp", "created_timestamp", reader),
                updated_timestamp ?: throw Util.missingProperty("updated_timestamp", "updated_timestamp", reader),
                member_sync_timestamp ?: throw Util.missingProperty("member_sync_timestamp", "member_sync_timestamp", reader),
                meeting_link,
                activity ?: throw Util.missingProperty("activity", "activity", reader),
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: FlexibleScheduleBookedEventJsonModel?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event_id")
        stringAdapter.toJson(writer, value_.event_id)
        writer.name("datetime_start")
        longAdapter.toJson(writer, value_.datetime_start)
        writer.name("datetime_end")
        longAdapter.toJson(writer, value_.datetime_end)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("staff")
        // A null staff or meeting_link goes through nullValue, so whether its key appears in the
        // output depends on the writer's serializeNulls setting.
        nullableFlexibleScheduleEventStaffJsonModelAdapter.toJson(writer, value_.staff)
        writer.name("created_timestamp")
        longAdapter.toJson(writer, value_.created_timestamp)
        writer.name("updated_timestamp")
        longAdapter.toJson(writer, value_.updated_timestamp)
        writer.name("member_sync_timestamp")
        longAdapter.toJson(writer, value_.member_sync_timestamp)
        writer.name("meeting_link")
        nullableStringAdapter.toJson(writer, value_.meeting_link)
        writer.name("activity")
        flexibleScheduleBookedActivityJsonModelAdapter.toJson(writer, value_.activity)
        writer.endObject()
    }
}
