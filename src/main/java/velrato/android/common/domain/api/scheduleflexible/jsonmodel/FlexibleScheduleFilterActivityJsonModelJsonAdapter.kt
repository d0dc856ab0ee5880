/*
 * Converts between a JSON object and FlexibleScheduleFilterActivityJsonModel, which has four
 * required fields: a long activity_id and three strings, name, category_guid and color. fromJson
 * stores each value in a nullable local as its key arrives, in any order, and builds the model
 * only after the object ends, so a missing key fails only at that point. toJson writes the same
 * four keys in a fixed order. Both directions use the Long and String adapters fetched from the
 * Moshi instance at construction.
 */
package velrato.android.common.domain.api.scheduleflexible.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class FlexibleScheduleFilterActivityJsonModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FlexibleScheduleFilterActivityJsonModel>() {
  /**
   * selectName returns the position of a matched key in this list, so this order must match the
   * when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("activity_id", "name", "category_guid", "color")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "activity_id")

  /**
   * One adapter serves all three string fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  public override fun fromJson(reader: JsonReader): FlexibleScheduleFilterActivityJsonModel {
    var activity_id: Long? = null
    var name: String? = null
    var category_guid: String? = null
    var color: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once, and a repeated key overwrites the earlier value.
        0 -> activity_id = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("activity_id", "activity_id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> category_guid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category_guid", "category_guid",
            reader)
        3 -> color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key that is still null here was absent from the object and throws a missing-property
    // error that names it.
    return FlexibleScheduleFilterActivityJsonModel(
        activity_id = activity_id ?: throw Util.missingProperty("activity_id", "activity_id",
            reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        category_guid = category_guid ?: throw Util.missingProperty("category_guid",
            "category_guid", reader),
        color = color ?: throw Util.missingProperty("color", "color", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FlexibleScheduleFilterActivityJsonModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("activity_id")
    longAdapter.toJson(writer, value_.activity_id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("category_guid")
    stringAdapter.toJson(writer, value_.category_guid)
    writer.name("color")
    stringAdapter.toJson(writer, value_.color)
    writer.endObject()
  }

  /**
   * The capacity matches the length of the built string: 21 + 39 + 1 = 61 characters.
   */
  public override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("FlexibleScheduleFilterActivityJsonModel")
      append(')') }
}
