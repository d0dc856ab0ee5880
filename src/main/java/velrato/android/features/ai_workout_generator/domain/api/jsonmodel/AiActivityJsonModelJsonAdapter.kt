/*
 * Converts AiActivityJsonModel to and from JSON objects by hand with Moshi. fromJson reads the
 * object's keys once and matches each against options by index. It passes each value to a typed
 * adapter that is built from the Moshi instance at construction, and keeps the results in nullable
 * local variables. Required fields are checked only after the whole object is read, so a missing
 * act_id, ai_name or vg_name fails at the end, while an explicit null fails at once. toJson writes
 * the fields in a fixed key order.
 */
package velrato.android.features.ai_workout_generator.domain.api.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AiActivityJsonModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AiActivityJsonModel>() {

  /**
   * Key indices here must match the when branches in fromJson, where 0 is act_id and 5 is vg_name;
   * reordering this list breaks the mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "act_id",
      "reps",
      "time_reps",
      "duration",
      "ai_name",
      "vg_name"
  )

  private val actIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "actId")

  /**
   * Shared by reps and time_reps; its type is nullable, so a JSON null yields a null list instead
   * of an error.
   */
  private val listIntAdapter: JsonAdapter<List<Int>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "reps")

  private val durationAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "duration")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "aiName")

  override fun fromJson(reader: JsonReader): AiActivityJsonModel {
    var actId: Int? = null
    var reps: List<Int>? = null
    var timeReps: List<Int>? = null
    var duration: Int? = null
    var aiName: String? = null
    var vgName: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well leaves the reader at the next name, so extra keys from the
          // server are ignored instead of failing.
          reader.skipValue()
        }
        0 -> actId = this.actIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actId", "act_id", reader)
        1 -> reps = this.listIntAdapter.fromJson(reader)
        2 -> timeReps = this.listIntAdapter.fromJson(reader)
        3 -> duration = this.durationAdapter.fromJson(reader)
        4 -> aiName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aiName", "ai_name",
            reader)
        5 -> vgName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vgName", "vg_name",
            reader)
      }
    }
    reader.endObject()
    return AiActivityJsonModel(
        actId = actId ?: throw Util.missingProperty("actId", "act_id", reader),
        aiName = aiName ?: throw Util.missingProperty("aiName", "ai_name", reader),
        vgName = vgName ?: throw Util.missingProperty("vgName", "vg_name", reader),
        reps = reps,
        timeReps = timeReps,
        duration = duration
    )
  }

  override fun toJson(writer: JsonWriter, value: AiActivityJsonModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("act_id")
    this.actIdAdapter.toJson(writer, value.actId)
    writer.name("reps")
    this.listIntAdapter.toJson(writer, value.reps)
    writer.name("time_reps")
    this.listIntAdapter.toJson(writer, value.timeReps)
    writer.name("duration")
    this.durationAdapter.toJson(writer, value.duration)
    writer.name("ai_name")
    this.stringAdapter.toJson(writer, value.aiName)
    writer.name("vg_name")
    this.stringAdapter.toJson(writer, value.vgName)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("AiActivityJsonModel")
        .append(')')
  }
}
