/*
 * Converts AiWorkoutJsonModel to and from JSON objects with Moshi, using the same pattern as the
 * activity adapter. Keys are matched against options by index, values go to typed adapters created
 * once from the Moshi instance, and results collect in nullable locals. Every field here is
 * required, so an explicit null fails immediately through unexpectedNull, while an absent key
 * fails only after endObject through missingProperty. Nested activities are decoded by the adapter
 * Moshi supplies for AiActivityJsonModel, so activity-level errors surface from inside act_days.
 */
package velrato.android.features.ai_workout_generator.domain.api.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AiWorkoutJsonModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AiWorkoutJsonModel>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
      "name",
      "description",
      "act_days",
      "day_names"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Parameterized as List<List<AiActivityJsonModel>> so that Moshi resolves an adapter for each
   * inner activity element.
   */
  private val actDaysAdapter: JsonAdapter<List<List<AiActivityJsonModel>>> = moshi.adapter(
      Types.newParameterizedType(List::class.java,
      Types.newParameterizedType(List::class.java, AiActivityJsonModel::class.java)), emptySet(), "act_days")

  private val dayNamesAdapter: JsonAdapter<List<String>> = moshi.adapter(
      Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "day_names")

  override fun fromJson(reader: JsonReader): AiWorkoutJsonModel {
    var name: String? = null
    var description: String? = null
    var actDays: List<List<AiActivityJsonModel>>? = null
    var dayNames: List<String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed whole, nested values included, so the loop continues at the
          // next key.
          reader.skipValue()
        }
        0 -> name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        1 -> description = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        2 -> actDays = this.actDaysAdapter.fromJson(reader) ?: throw Util.unexpectedNull("act_days", "act_days",
            reader)
        3 -> dayNames = this.dayNamesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("day_names",
            "day_names", reader)
      }
    }
    reader.endObject()
    // Example: {"name":"A","description":"B","act_days":[]} reaches this point with dayNames null
    // and throws missingProperty for day_names.
    return AiWorkoutJsonModel(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        description = description ?: throw Util.missingProperty("description", "description", reader),
        act_days = actDays ?: throw Util.missingProperty("act_days", "act_days", reader),
        day_names = dayNames ?: throw Util.missingProperty("day_names", "day_names", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AiWorkoutJsonModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("name")
    this.stringAdapter.toJson(writer, value.name)
    writer.name("description")
    this.stringAdapter.toJson(writer, value.description)
    writer.name("act_days")
    this.actDaysAdapter.toJson(writer, value.act_days)
    writer.name("day_names")
    this.dayNamesAdapter.toJson(writer, value.day_names)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("AiWorkoutJsonModel")
        .append(')')
  }
}
