/*
 * Converts a HabitUserDataJsonModel to and from one JSON object with Moshi. The constructor asks
 * Moshi for a delegate adapter for each of the five properties. fromJson matches each key against
 * options, reads the value with the matching delegate, and builds the model only once the object
 * is closed. toJson writes the same five keys through the same delegates, so values written here
 * read back with the same adapters.
 */
package velrato.android.features.habits.domain.db.habitstreak.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class HabitUserDataJsonModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HabitUserDataJsonModel>() {
  /**
   * The position of each name here is the index that selectName returns in fromJson, so a reorder
   * must be matched in the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "habitType", "timestampUpdated", "dayDataJsonModel", "weekDataJsonModel",
      "streakDataJsonModel")

  private val habitTypeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "habitType")

  private val timestampUpdatedAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "timestampUpdated")

  private val dayDataJsonModelAdapter: JsonAdapter<HabitStreakDayDataJsonModel> =
      moshi.adapter(HabitStreakDayDataJsonModel::class.java, emptySet(), "dayDataJsonModel")

  private val weekDataJsonModelAdapter: JsonAdapter<HabitStreakWeekDataJsonModel> =
      moshi.adapter(HabitStreakWeekDataJsonModel::class.java, emptySet(), "weekDataJsonModel")

  private val streakDataJsonModelAdapter: JsonAdapter<HabitStreakDataJsonModel> =
      moshi.adapter(HabitStreakDataJsonModel::class.java, emptySet(), "streakDataJsonModel")

  /**
   * Each local starts as null so that an absent key can be told from a present one. Keys may come
   * in any order. If a key appears twice, the later value overwrites the earlier one.
   */
  public override fun fromJson(reader: JsonReader): HabitUserDataJsonModel? {
    var habitType: String? = null
    var timestampUpdated: Long? = null
    var dayDataJsonModel: HabitStreakDayDataJsonModel? = null
    var weekDataJsonModel: HabitStreakWeekDataJsonModel? = null
    var streakDataJsonModel: HabitStreakDataJsonModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for any field fails here at once with unexpectedNull naming that
        // key, before the rest of the object is read.
        0 -> habitType = habitTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("habitType",
            "habitType", reader)
        1 -> timestampUpdated = timestampUpdatedAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "timestampUpdated", "timestampUpdated", reader)
        2 -> dayDataJsonModel = dayDataJsonModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "dayDataJsonModel", "dayDataJsonModel", reader)
        3 -> weekDataJsonModel = weekDataJsonModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "weekDataJsonModel", "weekDataJsonModel", reader)
        4 -> streakDataJsonModel = streakDataJsonModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "streakDataJsonModel", "streakDataJsonModel", reader)
      }
    }
    reader.endObject()
    // All five properties are required. Any key absent from the object raises missingProperty
    // here, after endObject has already consumed the closing brace.
    return HabitUserDataJsonModel(
        habitType = habitType ?: throw Util.missingProperty("habitType", "habitType", reader),
        timestampUpdated = timestampUpdated ?: throw Util.missingProperty("timestampUpdated",
            "timestampUpdated", reader),
        dayDataJsonModel = dayDataJsonModel ?: throw Util.missingProperty("dayDataJsonModel",
            "dayDataJsonModel", reader),
        weekDataJsonModel = weekDataJsonModel ?: throw Util.missingProperty("weekDataJsonModel",
            "weekDataJsonModel", reader),
        streakDataJsonModel = streakDataJsonModel ?: throw Util.missingProperty("streakDataJsonModel",
            "streakDataJsonModel", reader)
    )
  }

  /**
   * Every call writes all five keys in a fixed order. A null model is rejected; wrapping the
   * adapter with nullSafe() makes it write JSON null instead.
   */
  public override fun toJson(writer: JsonWriter, value_: HabitUserDataJsonModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("habitType")
    habitTypeAdapter.toJson(writer, value_.habitType)
    writer.name("timestampUpdated")
    timestampUpdatedAdapter.toJson(writer, value_.timestampUpdated)
    writer.name("dayDataJsonModel")
    dayDataJsonModelAdapter.toJson(writer, value_.dayDataJsonModel)
    writer.name("weekDataJsonModel")
    weekDataJsonModelAdapter.toJson(writer, value_.weekDataJsonModel)
    writer.name("streakDataJsonModel")
    streakDataJsonModelAdapter.toJson(writer, value_.streakDataJsonModel)
    writer.endObject()
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("HabitUserDataJsonModel").append(')') }
}
