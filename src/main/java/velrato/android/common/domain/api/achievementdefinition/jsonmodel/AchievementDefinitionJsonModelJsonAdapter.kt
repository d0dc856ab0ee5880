/*
 * Converts AchievementDefinitionJsonModel to and from JSON objects for Moshi. Reading matches each
 * key against a fixed options table and parses its value with one of three delegate adapters taken
 * from the Moshi instance at construction. Each value is kept in a local, and the model is built
 * only after the whole object is consumed, so missing required keys are caught at the end. Writing
 * emits all nine keys in a fixed order.
 */
package velrato.android.common.domain.api.achievementdefinition.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AchievementDefinitionJsonModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AchievementDefinitionJsonModel>() {
  /**
   * Index order must match the when branches in fromJson, where 0 is id and 8 is hint. Reordering
   * this list without changing the branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "name", "url_id", "thumb", "hidden", "points", "type", "achieved_message",
      "hint")
  /**
   * Shared by all four required string fields. Its result is checked for null in fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "hidden")
  /**
   * Same String type as stringAdapter but typed nullable, so type, achieved_message and hint keep
   * a JSON null instead of failing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  override fun fromJson(reader: JsonReader): AchievementDefinitionJsonModel {
    reader.beginObject()
    // Locals start null, so a key absent from the input stays null and can be detected after the
    // loop.
    var id: String? = null
    var name: String? = null
    var url_id: String? = null
    var thumb: String? = null
    var hidden: Int? = null
    var points: Int? = null
    var type: String? = null
    var achieved_message: String? = null
    var hint: String? = null
    // A key repeated in the input overwrites the earlier value, so the last occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for a required key fails here with unexpectedNull. This is distinct
        // from the missingProperty error raised when the key never appears.
        0 -> id = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("name", "name", reader)
        2 -> url_id = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("url_id", "url_id", reader)
        3 -> thumb = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("thumb", "thumb", reader)
        4 -> hidden = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("hidden", "hidden", reader)
        5 -> points = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("points", "points", reader)
        // Optional fields take whatever is read; an absent key also leaves null.
        6 -> type = nullableStringAdapter.fromJson(reader)
        7 -> achieved_message = nullableStringAdapter.fromJson(reader)
        8 -> hint = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed: skipName drops the key and skipValue drops its whole value,
          // including nested objects or arrays, leaving the reader at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"id":"a","name":"b"} reaches here with url_id still null and throws
    // missingProperty for url_id, the first missing field in argument order.
    return AchievementDefinitionJsonModel(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        url_id = url_id ?: throw Util.missingProperty("url_id", "url_id", reader),
        thumb = thumb ?: throw Util.missingProperty("thumb", "thumb", reader),
        hidden = hidden ?: throw Util.missingProperty("hidden", "hidden", reader),
        points = points ?: throw Util.missingProperty("points", "points", reader),
        type = type,
        achieved_message = achieved_message,
        hint = hint
    )
  }

  override fun toJson(writer: JsonWriter, value_: AchievementDefinitionJsonModel?) {
    // This adapter never writes a whole-object null itself; callers needing that wrap it with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("url_id")
    stringAdapter.toJson(writer, value_.url_id)
    writer.name("thumb")
    stringAdapter.toJson(writer, value_.thumb)
    writer.name("hidden")
    intAdapter.toJson(writer, value_.hidden)
    writer.name("points")
    intAdapter.toJson(writer, value_.points)
    // Whether a null optional value appears as null or is dropped with its key depends on the
    // writer's serializeNulls setting.
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("achieved_message")
    nullableStringAdapter.toJson(writer, value_.achieved_message)
    writer.name("hint")
    nullableStringAdapter.toJson(writer, value_.hint)
    writer.endObject()
  }

  /**
   * Returns a fixed label naming the model type.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("AchievementDefinitionJsonModel").append(')') }
}
