/*
 * Converts FlexibleScheduleEventCategoryJsonModel to and from a JSON object with Moshi. It reuses
 * one String adapter for guid, category_guid and name, and one Int adapter for type. fromJson
 * collects the four keys in any order, skips unknown ones and builds the model directly, since no
 * property has a default. toJson writes the four keys in a fixed order.
 */
package velrato.android.common.domain.api.scheduleflexible.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * THIS CLASS IS GENERATED. DO NOT MODIFY!
 */
class FlexibleScheduleEventCategoryJsonModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<FlexibleScheduleEventCategoryJsonModel>() {
  /**
   * Index order here must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("guid", "category_guid", "name",
      "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "guid")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "type")

  /**
   * A JSON null for any key throws unexpectedNull while it is read. An absent key throws
   * missingProperty once the object ends. Either way the call stops with an exception and returns
   * no partial model.
   */
  override fun fromJson(reader: JsonReader): FlexibleScheduleEventCategoryJsonModel {
    var guid: String? = null
    var category_guid: String? = null
    var name: String? = null
    var type: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader aligned on the next key.
          reader.skipValue()
        }
        0 -> {
          guid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("guid", "guid", reader)
        }
        1 -> {
          category_guid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category_guid",
              "category_guid", reader)
        }
        2 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        3 -> {
          type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
      }
    }
    // endObject runs before the checks, so the whole object, including skipped unknown keys, is
    // consumed before a missing key is reported.
    reader.endObject()
    return FlexibleScheduleEventCategoryJsonModel(
        guid = guid ?: throw Util.missingProperty("guid", "guid", reader),
        category_guid = category_guid ?: throw Util.missingProperty("category_guid", "category_guid", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  /**
   * Null input throws. Otherwise all four keys are always emitted, because no property is
   * nullable.
   */
  override fun toJson(writer: JsonWriter, value: FlexibleScheduleEventCategoryJsonModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("guid")
    stringAdapter.toJson(writer, value.guid)
    writer.name("category_guid")
    stringAdapter.toJson(writer, value.category_guid)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("type")
    intAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("FlexibleScheduleEventCategoryJsonModel")
      append(')')
    }
}
