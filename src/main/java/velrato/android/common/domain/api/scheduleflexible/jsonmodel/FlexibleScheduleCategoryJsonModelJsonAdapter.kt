/*
 * Converts a category JSON object with category_guid and name to and from
 * FlexibleScheduleCategoryJsonModel. fromJson reads both keys with one shared String adapter,
 * skips any other keys, and builds the model after endObject. toJson writes the same two keys in
 * the same order.
 */
package velrato.android.common.domain.api.scheduleflexible.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** @see FlexibleScheduleCategoryJsonModel */
public class FlexibleScheduleCategoryJsonModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FlexibleScheduleCategoryJsonModel>() {
    public override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("FlexibleScheduleCategoryJsonModel").append(")")
    }

    /**
     * Index 0 is category_guid and index 1 is name, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("category_guid", "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(),
            "category_guid")

    public override fun fromJson(reader: JsonReader): FlexibleScheduleCategoryJsonModel {
        var category_guid: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // Both keys are required. {"category_guid": null} fails here with unexpectedNull,
                // while {"name": "x"} is read to the end and then fails at construction with
                // missingProperty for category_guid.
                0 -> category_guid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category_guid", "category_guid",
                        reader)

                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
            }
        }
        reader.endObject()
        var result = FlexibleScheduleCategoryJsonModel(
            category_guid = category_guid ?: throw Util.missingProperty("category_guid", "category_guid", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
        return result
    }

    public override fun toJson(writer: JsonWriter, value_: FlexibleScheduleCategoryJsonModel?): Unit {
        if (value_ == null) {
            // Null input is rejected outright; a nullable property of this type needs this adapter
            // wrapped with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category_guid")
        stringAdapter.toJson(writer, value_.category_guid)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
