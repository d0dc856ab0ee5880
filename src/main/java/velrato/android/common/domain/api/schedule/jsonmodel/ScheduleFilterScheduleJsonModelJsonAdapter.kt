/*
 * Reads and writes a filter schedule as a JSON object with five required keys, reusing one adapter
 * per value type. schedule_id and club_id share the Long adapter, and deleted and order share the
 * Int adapter. Reading stores each recognised value and skips unknown keys. After the object
 * closes, it builds the model and throws for any key that never appeared. Writing emits all five
 * keys in declaration order.
 */
package velrato.android.common.domain.api.schedule.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ScheduleFilterScheduleJsonModelJsonAdapter(moshi: Moshi) : JsonAdapter<ScheduleFilterScheduleJsonModel>() {
    /**
     * The indexes 0 to 4 from selectName follow this list: schedule_id, name, deleted, club_id,
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("schedule_id", "name", "deleted",
            "club_id", "order")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "schedule_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "deleted")

    override fun fromJson(reader: JsonReader): ScheduleFilterScheduleJsonModel {
        // These locals stay null until their key is read, so null after the loop means the key was
        // absent.
        var schedule_id: Long? = null
        var name: String? = null
        var deleted: Int? = null
        var club_id: Long? = null
        var order: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws unexpectedNull naming the key; a duplicate key
                    // overwrites the earlier value.
                    schedule_id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("schedule_id",
                            "schedule_id", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                            reader)
                }
                2 -> {
                    // deleted is read as an Int by the same adapter as order.
                    deleted = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deleted",
                            "deleted", reader)
                }
                3 -> {
                    club_id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("club_id",
                            "club_id", reader)
                }
                4 -> {
                    order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order",
                            reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in argument order, so an object holding only name and order fails on
        // schedule_id first.
        return ScheduleFilterScheduleJsonModel(
                schedule_id = schedule_id ?: throw Util.missingProperty("schedule_id", "schedule_id",
                        reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                deleted = deleted ?: throw Util.missingProperty("deleted", "deleted", reader),
                club_id = club_id ?: throw Util.missingProperty("club_id", "club_id", reader),
                order = order ?: throw Util.missingProperty("order", "order", reader)
        )
    }

    /**
     * Null input throws, so writing JSON null needs a nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: ScheduleFilterScheduleJsonModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("schedule_id")
        longAdapter.toJson(writer, value_.schedule_id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("deleted")
        intAdapter.toJson(writer, value_.deleted)
        writer.name("club_id")
        longAdapter.toJson(writer, value_.club_id)
        writer.name("order")
        intAdapter.toJson(writer, value_.order)
        writer.endObject()
    }

    /**
     * 53 is the length of GeneratedJsonAdapter(ScheduleFilterScheduleJsonModel): 20 + 1 + 31 + 1
     * characters.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter").append("(").append("ScheduleFilterScheduleJsonModel")
                .append(")")
    }
}
