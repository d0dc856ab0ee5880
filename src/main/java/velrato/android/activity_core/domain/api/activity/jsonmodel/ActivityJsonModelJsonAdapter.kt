/*
 * Reads and writes ActivityJsonModel as a JSON object with Moshi, using one value adapter per
 * property type. fromJson starts from a model with all defaults and overwrites only the properties
 * whose keys appear, matching each key by its index in the options list. toJson writes all 21 keys
 * in a fixed order from the model's current values. The options list and the indices in fromJson's
 * when must stay in step.
 */
package velrato.android.activity_core.domain.api.activity.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ActivityJsonModelJsonAdapter(moshi: Moshi) : JsonAdapter<ActivityJsonModel>() {
  /**
   * selectName returns a name's position in this list, so position 0 to 20 must match the when
   * branches in fromJson. Reordering the names without renumbering the branches would store values
   * in the wrong properties.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("act_inst_id", "act_id", "client_id", "timestamp", "done", "kcal", "duration", "reps",
          "weights", "rest_sets", "distance", "speed", "steps", "note", "personal_note", "superset_with_next_act", "rpe",
          "order", "plan_id", "plan_inst_id", "plan_day_index")

  /**
   * This adapter serves act_inst_id, act_id and duration. The last argument is the property name
   * Moshi puts in error messages.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "act_inst_id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "client_id")

  /**
   * javaObjectType asks for the boxed Long, so a JSON null can be read. It serves timestamp,
   * plan_id and plan_inst_id.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "timestamp")

  /**
   * Serves done and superset_with_next_act.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "done")

  /**
   * Serves kcal, rpe and order.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "kcal")

  /**
   * Lists of boxed Integer, shared by reps and rest_sets.
   */
  private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "reps")

  private val nullableListOfFloatAdapter: JsonAdapter<List<Float>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, Float::class.javaObjectType), emptySet(), "weights")

  /**
   * Serves distance and speed.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "distance")

  /**
   * Serves steps and plan_day_index.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "steps")

  /** Keys left out keep the model's defaults; an explicit null is refused for the non-null ones. */
  override fun fromJson(reader: JsonReader): ActivityJsonModel {
    // Starting from defaults means a missing key keeps its default value, for example kcal 0, done
    // false or reps null.
    val model = ActivityJsonModel()
    reader.beginObject()
    while (reader.hasNext()) {
      // When a name matches, selectName consumes it and the branch reads its value. When nothing
      // matches, it returns -1 and leaves the name unread.
      when (reader.selectName(options)) {
        // For the non-null properties, a null result ends parsing with Util.unexpectedNull's
        // exception instead of leaving the default in place.
        0 -> model.act_inst_id = longAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("act_inst_id", "act_inst_id", reader)
        1 -> model.act_id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("act_id", "act_id", reader)
        // client_id, note and personal_note take a JSON null as null.
        2 -> model.client_id = nullableStringAdapter.fromJson(reader)
        3 -> model.timestamp = nullableLongAdapter.fromJson(reader)
        4 -> model.done = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("done", "done", reader)
        5 -> model.kcal = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kcal", "kcal", reader)
        6 -> model.duration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration", "duration", reader)
        7 -> model.reps = nullableListOfIntAdapter.fromJson(reader)
        8 -> model.weights = nullableListOfFloatAdapter.fromJson(reader)
        9 -> model.rest_sets = nullableListOfIntAdapter.fromJson(reader)
        10 -> model.distance = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("distance", "distance", reader)
        11 -> model.speed = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("speed", "speed", reader)
        12 -> model.steps = nullableIntAdapter.fromJson(reader)
        13 -> model.note = nullableStringAdapter.fromJson(reader)
        14 -> model.personal_note = nullableStringAdapter.fromJson(reader)
        15 -> model.superset_with_next_act = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("superset_with_next_act", "superset_with_next_act", reader)
        16 -> model.rpe = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rpe", "rpe", reader)
        17 -> model.order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
        18 -> model.plan_id = nullableLongAdapter.fromJson(reader)
        19 -> model.plan_inst_id = nullableLongAdapter.fromJson(reader)
        20 -> model.plan_day_index = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Both calls are needed for an unknown key: skipName drops the key and skipValue drops
          // its whole value, nested objects and arrays included. This lets extra server fields
          // pass without failing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Requires the object's closing brace. Trailing data inside the object would fail here.
    reader.endObject()
    return model
  }

  override fun toJson(writer: JsonWriter, value: ActivityJsonModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is written, nullable ones included; whether a null pair appears depends on the
    // writer's serializeNulls setting.
    writer.name("act_inst_id")
    longAdapter.toJson(writer, value.act_inst_id)
    writer.name("act_id")
    longAdapter.toJson(writer, value.act_id)
    writer.name("client_id")
    nullableStringAdapter.toJson(writer, value.client_id)
    writer.name("timestamp")
    nullableLongAdapter.toJson(writer, value.timestamp)
    writer.name("done")
    booleanAdapter.toJson(writer, value.done)
    writer.name("kcal")
    intAdapter.toJson(writer, value.kcal)
    writer.name("duration")
    longAdapter.toJson(writer, value.duration)
    writer.name("reps")
    nullableListOfIntAdapter.toJson(writer, value.reps)
    writer.name("weights")
    nullableListOfFloatAdapter.toJson(writer, value.weights)
    writer.name("rest_sets")
    nullableListOfIntAdapter.toJson(writer, value.rest_sets)
    writer.name("distance")
    floatAdapter.toJson(writer, value.distance)
    writer.name("speed")
    floatAdapter.toJson(writer, value.speed)
    writer.name("steps")
    nullableIntAdapter.toJson(writer, value.steps)
    writer.name("note")
    nullableStringAdapter.toJson(writer, value.note)
    writer.name("personal_note")
    nullableStringAdapter.toJson(writer, value.personal_note)
    writer.name("superset_with_next_act")
    booleanAdapter.toJson(writer, value.superset_with_next_act)
    writer.name("rpe")
    intAdapter.toJson(writer, value.rpe)
    writer.name("order")
    intAdapter.toJson(writer, value.order)
    writer.name("plan_id")
    nullableLongAdapter.toJson(writer, value.plan_id)
    writer.name("plan_inst_id")
    nullableLongAdapter.toJson(writer, value.plan_inst_id)
    writer.name("plan_day_index")
    nullableIntAdapter.toJson(writer, value.plan_day_index)
    writer.endObject()
  }

  /**
   * A capacity of 39 is the exact result length: 21 for "GeneratedJsonAdapter(", 17 for the class
   * name, 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ActivityJsonModel").append(')')
  }
}
