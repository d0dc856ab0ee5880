/*
 * Converts one booked-activity JSON object to and from FlexibleScheduleBookedActivityJsonModel
 * using Moshi. fromJson walks the object's keys once and matches each against the options table.
 * It sends each value to one of three field adapters and keeps the result in a local. The model is
 * built only after endObject, so the checks for required keys run once the whole object has been
 * consumed. id, activity_id and settings must be present and non-null, while the four string
 * fields fall back to null when absent. toJson writes every field in the same key order as the
 * options table.
 */
package velrato.android.common.domain.api.scheduleflexible.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** @see FlexibleScheduleBookedActivityJsonModel */
public class FlexibleScheduleBookedActivityJsonModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FlexibleScheduleBookedActivityJsonModel>() {
    public override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("FlexibleScheduleBookedActivityJsonModel").append(")")
    }

    /**
     * The position of each key here is the index selectName returns, so the when branches below
     * must keep the same order; adding a key means appending it and adding a branch with the next
     * index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "activity_id", "name", "description",
            "photo", "settings", "category_type")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, kotlin.collections.emptySet(),
            "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            kotlin.collections.emptySet(), "name")

    private val flexibleScheduleEventSettingsJsonModelAdapter: JsonAdapter<FlexibleScheduleEventSettingsJsonModel> =
            moshi.adapter(FlexibleScheduleEventSettingsJsonModel::class.java, kotlin.collections.emptySet(), "settings")

    public override fun fromJson(reader: JsonReader): FlexibleScheduleBookedActivityJsonModel {
        var id: Long? = null
        var activity_id: Long? = null
        var name: String? = null
        var description: String? = null
        var photo: String? = null
        var settings: FlexibleScheduleEventSettingsJsonModel? = null
        var category_type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the key is not in options; both the name and its value are skipped so that
            // unknown fields do not fail the read.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null for a required field fails here with unexpectedNull, which
                // is a different error from the missingProperty raised later when the key is
                // absent. A repeated key overwrites the earlier value.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

                1 -> activity_id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activity_id", "activity_id", reader)

                2 -> name = nullableStringAdapter.fromJson(reader)

                3 -> description = nullableStringAdapter.fromJson(reader)

                4 -> photo = nullableStringAdapter.fromJson(reader)

                5 -> settings = flexibleScheduleEventSettingsJsonModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("settings", "settings", reader)

                6 -> category_type = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Required fields are checked only here, so an input such as {"id": 1} is read to the end
        // and then fails with missingProperty for activity_id.
        var result = FlexibleScheduleBookedActivityJsonModel(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            activity_id = activity_id ?: throw Util.missingProperty("activity_id", "activity_id", reader),
            name = name,
            description = description,
            photo = photo,
            settings = settings ?: throw Util.missingProperty("settings", "settings", reader),
            category_type = category_type
        )
        return result
    }

    public override fun toJson(writer: JsonWriter, value_: FlexibleScheduleBookedActivityJsonModel?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("activity_id")
        longAdapter.toJson(writer, value_.activity_id)
        writer.name("name")
        // Null strings go through nullValue, so whether their keys appear in the output depends on
        // the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("photo")
        nullableStringAdapter.toJson(writer, value_.photo)
        writer.name("settings")
        flexibleScheduleEventSettingsJsonModelAdapter.toJson(writer, value_.settings)
        writer.name("category_type")
        nullableStringAdapter.toJson(writer, value_.category_type)
        writer.endObject()
    }
}
