/*
 * Reads and writes FlexibleScheduleEventJsonModel as one JSON object with Moshi, with one key per
 * constructor parameter. fromJson matches each key by its index in options and hands the value to
 * a per-type adapter built once at construction. It also records in the bitmask mask0 which
 * properties that have Kotlin defaults were present. When the object closes, it either calls the
 * primary constructor directly or, if some defaulted property was absent, calls the synthetic
 * defaults constructor through reflection, which it caches in constructorRef. toJson writes every
 * property in that same key order.
 */
package velrato.android.common.domain.api.scheduleflexible.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FlexibleScheduleEventJsonModelJsonAdapter(moshi: Moshi) : JsonAdapter<FlexibleScheduleEventJsonModel>() {

    /**
     * Option indexes 0 to 17 follow the constructor parameter order, and fromJson's branch numbers
     * and mask bits depend on that order. Inserting or reordering a name here shifts every branch
     * and every bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("event_id", "event_guid",
            "datetime_start", "datetime_end", "event_type", 
        "staff", "member_is_booked", "member_is_on_waiting_list", "created_timestamp", "updated_timestamp", 
            "member_sync_timestamp", "total_participants", "max_participants", "has_meeting_link", "meeting_link", 
        "event_is_within_minimum_time_between_bookings", "activity", "waiting_list")

    /**
     * There is one adapter per distinct type, shared by all properties of that type. stringAdapter
     * also reads event_type and meeting_link, longAdapter reads all five Long properties, and
     * booleanAdapter reads all four flags.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "event_id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "event_guid")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "datetime_start")

    private val nullableFlexibleScheduleEventStaffJsonModelAdapter: JsonAdapter<FlexibleScheduleEventStaffJsonModel?> = moshi.adapter(FlexibleScheduleEventStaffJsonModel::class.java, emptySet(), "staff")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "member_is_booked")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total_participants")

    /**
     * This adapter is requested for the boxed Integer class, unlike intAdapter, to match the
     * nullable Int? parameter of max_participants.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "max_participants")

    private val flexibleScheduleEventActivityJsonModelAdapter: JsonAdapter<FlexibleScheduleEventActivityJsonModel> = moshi.adapter(FlexibleScheduleEventActivityJsonModel::class.java, emptySet(), "activity")

    /**
     * It is built from a parameterized List type, so each element is handled by the adapter for
     * FlexibleScheduleEventWaitingListJsonModel.
     */
    private val listOfFlexibleScheduleEventWaitingListJsonModelAdapter: JsonAdapter<List<FlexibleScheduleEventWaitingListJsonModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, FlexibleScheduleEventWaitingListJsonModel::class.java), emptySet(), "waiting_list")

    @Volatile
    private var constructorRef: Constructor<FlexibleScheduleEventJsonModel>? = null

    /**
     * Locals start as null, or as a placeholder for non-null defaulted primitives. A placeholder
     * never reaches the object, because an absent key leaves its mask bit set and the constructor
     * then uses the declared default.
     */
    override fun fromJson(reader: JsonReader): FlexibleScheduleEventJsonModel {
        var event_id: String? = null
        var event_guid: String? = null
        var datetime_start: Long? = 0L
        var datetime_end: Long? = 0L
        var event_type: String? = null
        var staff: FlexibleScheduleEventStaffJsonModel? = null
        var member_is_booked: Boolean? = false
        var member_is_on_waiting_list: Boolean? = false
        var created_timestamp: Long? = null
        var updated_timestamp: Long? = null
        var member_sync_timestamp: Long? = null
        var total_participants: Int? = null
        var max_participants: Int? = null
        var has_meeting_link: Boolean? = false
        var meeting_link: String? = null
        var event_is_within_minimum_time_between_bookings: Boolean? = false
        var activity: FlexibleScheduleEventActivityJsonModel? = null
        var waiting_list: List<FlexibleScheduleEventWaitingListJsonModel>? = null
        // All 32 bits start set, and bit i stands for constructor parameter i. A branch clears its
        // bit only for parameters that have a default. Required properties keep their bits and are
        // checked for null after the loop.
        var mask0 = -1
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a non-null property fails here with unexpectedNull. An
                    // absent key is only caught after the loop, with missingProperty.
                    event_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event_id", "event_id", reader)
                }
                1 -> {
                    event_guid = nullableStringAdapter.fromJson(reader)
                    // 0xfffffffd clears bit 1, the parameter index of event_guid. An explicit JSON
                    // null still counts as present, so null is stored rather than the default
                    // empty string.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    datetime_start = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("datetime_start", "datetime_start", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    datetime_end = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("datetime_end", "datetime_end", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    event_type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event_type", "event_type", reader)
                }
                // staff has no default, so a missing key and a JSON null both leave null, and no
                // mask bit is changed.
                5 -> staff = nullableFlexibleScheduleEventStaffJsonModelAdapter.fromJson(reader)
                6 -> {
                    member_is_booked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("member_is_booked", "member_is_booked", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    member_is_on_waiting_list = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("member_is_on_waiting_list", "member_is_on_waiting_list", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    created_timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created_timestamp", "created_timestamp", reader)
                }
                9 -> {
                    updated_timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updated_timestamp", "updated_timestamp", reader)
                }
                10 -> {
                    member_sync_timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("member_sync_timestamp", "member_sync_timestamp", reader)
                }
                11 -> {
                    total_participants = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total_participants", "total_participants", reader)
                }
                12 -> {
                    // This clears bit 12. As with event_guid, an explicit null is kept, while an
                    // absent key gets the declared default of 0.
                    max_participants = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    has_meeting_link = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("has_meeting_link", "has_meeting_link", reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    meeting_link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meeting_link", "meeting_link", reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    event_is_within_minimum_time_between_bookings = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event_is_within_minimum_time_between_bookings", "event_is_within_minimum_time_between_bookings", reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    activity = flexibleScheduleEventActivityJsonModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activity", "activity", reader)
                }
                17 -> {
                    // This clears bit 17. A JSON null fails here even though the property has a
                    // default, because the parameter type is non-null.
                    waiting_list = listOfFlexibleScheduleEventWaitingListJsonModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("waiting_list", "waiting_list", reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffd0f31 is -1 with bits 1, 2, 3, 6, 7, 12, 13, 14, 15 and 17 cleared, which are
        // exactly the ten defaulted parameters. For example, if only event_guid is missing, mask0
        // is 0xfffd0f33 and the reflective branch runs.
        if (mask0 == 0xfffd0f31.toInt()) {
                // Every property that has a default was read, so the primary constructor is called directly
                return FlexibleScheduleEventJsonModel(
                        event_id ?: throw Util.missingProperty("event_id", "event_id", reader), 
                        event_guid, 
                datetime_start!!, 
                datetime_end!!, 
                        event_type ?: throw Util.missingProperty("event_type", "event_type", reader), 
                        staff, 
                member_is_booked!!, 
                member_is_on_waiting_list!!, 
                created_timestamp ?: throw Util.missingProperty("created_timestamp", "created_timestamp", reader), 
                updated_timestamp ?: throw Util.missingProperty("updated_timestamp", "updated_timestamp", reader), 
                member_sync_timestamp ?: throw Util.missingProperty("member_sync_timestamp", "member_sync_timestamp", reader), 
                total_participants ?: throw Util.missingProperty("total_participants", "total_participants", reader), 
                        max_participants, 
                has_meeting_link!!, 
                        meeting_link as String, 
                event_is_within_minimum_time_between_bookings!!, 
                        activity ?: throw Util.missingProperty("activity", "activity", reader), 
                        waiting_list as List<FlexibleScheduleEventWaitingListJsonModel>)
        } else {
                // The parameter types must match the Kotlin-generated constructor: the eighteen
                // properties, with primitive types for non-null primitives, then one Int mask,
                // then the marker type. If the model changes a property's type or order, this list
                // must change with it, or getDeclaredConstructor throws NoSuchMethodException.
                val localConstructor: Constructor<FlexibleScheduleEventJsonModel> = this.constructorRef ?:
                        FlexibleScheduleEventJsonModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, 
                    Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java, 
                    FlexibleScheduleEventStaffJsonModel::class.java, Boolean::class.javaPrimitiveType, 
                    Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, 
                    Long::class.javaPrimitiveType, Integer.TYPE, Integer::class.java, 
                    Boolean::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType, 
                    FlexibleScheduleEventActivityJsonModel::class.java, List::class.java, Integer.TYPE, 
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // For each parameter whose mask bit is still set, the synthetic constructor ignores
            // the value passed, such as the 0L placeholder, and uses the declared default. The
            // final null fills the marker slot. Required properties are null-checked first, so a
            // missing one throws missingProperty rather than a reflection error.
            return localConstructor.newInstance(
                    event_id ?: throw Util.missingProperty("event_id", "event_id", reader), 
                    event_guid, 
                    datetime_start, 
                    datetime_end, 
                    event_type ?: throw Util.missingProperty("event_type", "event_type", reader), 
                    staff, 
                    member_is_booked, 
                    member_is_on_waiting_list, 
                    created_timestamp ?: throw Util.missingProperty("created_timestamp", "created_timestamp", reader), 
                    updated_timestamp ?: throw Util.missingProperty("updated_timestamp", "updated_timestamp", reader), 
                    member_sync_timestamp ?: throw Util.missingProperty("member_sync_timestamp", "member_sync_timestamp", reader), 
                    total_participants ?: throw Util.missingProperty("total_participants", "total_participants", reader), 
                    max_participants, 
                    has_meeting_link, 
                    meeting_link, 
                    event_is_within_minimum_time_between_bookings, 
                    activity ?: throw Util.missingProperty("activity", "activity", reader), 
                    waiting_list, 
                mask0, 
                null)
        }
    }

    /**
     * Every key is written in the order of options, including values that equal their defaults.
     */
    override fun toJson(writer: JsonWriter, value_: FlexibleScheduleEventJsonModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event_id")
        stringAdapter.toJson(writer, value_.event_id)
        writer.name("event_guid")
        nullableStringAdapter.toJson(writer, value_.event_guid)
        writer.name("datetime_start")
        longAdapter.toJson(writer, value_.datetime_start)
        writer.name("datetime_end")
        longAdapter.toJson(writer, value_.datetime_end)
        writer.name("event_type")
        stringAdapter.toJson(writer, value_.event_type)
        writer.name("staff")
        nullableFlexibleScheduleEventStaffJsonModelAdapter.toJson(writer, value_.staff)
        writer.name("member_is_booked")
        booleanAdapter.toJson(writer, value_.member_is_booked)
        writer.name("member_is_on_waiting_list")
        booleanAdapter.toJson(writer, value_.member_is_on_waiting_list)
        writer.name("created_timestamp")
        longAdapter.toJson(writer, value_.created_timestamp)
        writer.name("updated_timestamp")
        longAdapter.toJson(writer, value_.updated_timestamp)
        writer.name("member_sync_timestamp")
        longAdapter.toJson(writer, value_.member_sync_timestamp)
        writer.name("total_participants")
        intAdapter.toJson(writer, value_.total_participants)
        writer.name("max_participants")
        nullableIntAdapter.toJson(writer, value_.max_participants)
        writer.name("has_meeting_link")
        booleanAdapter.toJson(writer, value_.has_meeting_link)
        writer.name("meeting_link")
        stringAdapter.toJson(writer, value_.meeting_link)
        writer.name("event_is_within_minimum_time_between_bookings")
        booleanAdapter.toJson(writer, value_.event_is_within_minimum_time_between_bookings)
        writer.name("activity")
        flexibleScheduleEventActivityJsonModelAdapter.toJson(writer, value_.activity)
        writer.name("waiting_list")
        listOfFlexibleScheduleEventWaitingListJsonModelAdapter.toJson(writer, value_.waiting_list)
        writer.endObject()
    }

    /**
     * 52 is the exact length of the result: 21 characters for the prefix, 30 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString() = buildString(52) {
            append("GeneratedJsonAdapter(").append("FlexibleScheduleEventJsonModel").append(')') }
}
