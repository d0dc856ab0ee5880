/*
 * Reads and writes AchievementInstanceJsonModel as a JSON object with Moshi. A single Int adapter,
 * taken once from the Moshi instance, handles all four fields in both directions. fromJson matches
 * keys by index against the option table, skips unknown keys, and requires every field to be
 * present and non-null. toJson writes the four keys in table order.
 */
package velrato.android.common.domain.api.achievementinstance.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils

class AchievementInstanceJsonModelJsonAdapter(moshi: Moshi) : JsonAdapter<AchievementInstanceJsonModel>() {
  /**
   * The index order here must match the when cases 0 to 3 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ach_id", "deleted", "progress",
      "timestamp_achieved")

  /**
   * This adapter is shared by all four fields, since each is an Int, so input numbers must be
   * readable as Int for any of them.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
      "ach_id")

  override fun toString(): String = ActivityDefinitionUtils.buildString(50, "GeneratedJsonAdapter(AchievementInstanceJsonModel)", "StringBuilder(capacity).\u2026builderAction).toString()")

  override fun fromJson(reader: JsonReader): AchievementInstanceJsonModel {
    // A null local after the loop means the key never appeared, and a repeated key keeps its last
    // value.
    var ach_id: Int? = null
    var deleted: Int? = null
    var progress: Int? = null
    var timestamp_achieved: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped along with their values, so extra fields in the input are
          // tolerated.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for any of the four fields throws at once through
          // Util.unexpectedNull.
          ach_id = intAdapter.fromJson(reader)
          if (ach_id == null) {
            throw Util.unexpectedNull("ach_id", "ach_id", reader)
          }
        }
        1 -> {
          deleted = intAdapter.fromJson(reader)
          if (deleted == null) {
            throw Util.unexpectedNull("deleted", "deleted", reader)
          }
        }
        2 -> {
          progress = intAdapter.fromJson(reader)
          if (progress == null) {
            throw Util.unexpectedNull("progress", "progress", reader)
          }
        }
        3 -> {
          timestamp_achieved = intAdapter.fromJson(reader)
          if (timestamp_achieved == null) {
            throw Util.unexpectedNull("timestamp_achieved", "timestamp_achieved", reader)
          }
        }
      }
    }
    reader.endObject()
    // Absent keys throw Util.missingProperty because no field has a default. For example,
    // {"ach_id":3,"deleted":0,"progress":40} fails on timestamp_achieved.
    return AchievementInstanceJsonModel(
        ach_id = ach_id ?: throw Util.missingProperty("ach_id", "ach_id", reader),
        deleted = deleted ?: throw Util.missingProperty("deleted", "deleted", reader),
        progress = progress ?: throw Util.missingProperty("progress", "progress", reader),
        timestamp_achieved = timestamp_achieved ?: throw Util.missingProperty("timestamp_achieved",
            "timestamp_achieved", reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value_`: AchievementInstanceJsonModel?) {
    // A null model is refused, so writing null needs a nullSafe() wrapper.
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ach_id")
    intAdapter.toJson(writer, `value_`.ach_id)
    writer.name("deleted")
    intAdapter.toJson(writer, `value_`.deleted)
    writer.name("progress")
    intAdapter.toJson(writer, `value_`.progress)
    writer.name("timestamp_achieved")
    intAdapter.toJson(writer, `value_`.timestamp_achieved)
    writer.endObject()
  }
}
