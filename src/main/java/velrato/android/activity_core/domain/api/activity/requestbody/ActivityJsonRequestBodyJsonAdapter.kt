/*
 * Converts ActivityJsonRequestBody to and from a flat JSON object with snake_case keys. Each value
 * type has one Moshi adapter, shared by every property of that type. Reading matches each key
 * against the options table and stores the value in a local. After the closing brace it builds the
 * object, and it throws for any required property that never arrived. Writing emits every property
 * in a fixed order, whatever was present when the object was read. The options table, the when
 * branches in fromJson and the key literals in toJson must stay in step.
 */
package velrato.android.activity_core.domain.api.activity.requestbody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ActivityJsonRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ActivityJsonRequestBody>() {
  /**
   * A key's position in this table is the index that selectName returns, so the when branches in
   * fromJson depend on this exact order. A new key must be appended here and handled under the
   * next index, 31. Matching is by exact name, so keys such as actId or ACT_ID count as unknown
   * and are skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("act_id", "activity_instance_id",
      "user_id", "plan_id", "plan_inst_id", "plan_day_index", "order", "done", "timestamp",
      "timestamp_edit", "kcal", "duration", "distance", "speed", "time_based", "time_reps", "reps",
      "weights", "rest_sets", "steps", "rest_after_exercise", "external_activity_id",
      "external_origin", "client_id", "event_id", "device_id", "note", "personal_note",
      "superset_with_next_act", "original_activity_instance_id", "rpe")

  /**
   * The non-null adapters are shared across properties. This one serves act_id and duration.
   * intAdapter serves order, kcal and rpe; booleanAdapter serves done, time_based and
   * superset_with_next_act; floatAdapter serves distance and speed.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "act_id")

  /**
   * Asking for the boxed class gives an adapter that accepts JSON null. That is how optional ids
   * and timestamps such as plan_id and timestamp_edit come back as null instead of failing.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "activity_instance_id")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "plan_day_index")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "order")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "done")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
      emptySet(), "distance")

  /**
   * This adapter is built from a parameterized List type with boxed Int elements. It serves
   * time_reps, reps and rest_sets, while weights uses the Float list adapter below.
   */
  private val nullableIntListAdapter: JsonAdapter<List<Int>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(),
      "time_reps")

  private val nullableFloatListAdapter: JsonAdapter<List<Float>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Float::class.javaObjectType), emptySet(),
      "weights")

  /**
   * Both string adapters are obtained the same way. The difference lies only in fromJson: null is
   * kept for the external ids, client_id and event_id, but rejected for note and personal_note.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "external_activity_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "note")

  /**
   * The capacity of 45 is exactly the length of the returned text: 21 characters of prefix, 23 of
   * type name and the closing parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ActivityJsonRequestBody").append(')')
  }

  override fun fromJson(reader: JsonReader): ActivityJsonRequestBody {
    // Every property starts as null so that fromJson can tell an absent key from one that was
    // read. A key that appears twice is overwritten by its later value, so {"order": 1, "order":
    // 2} yields order 2.
    var act_id: Long? = null
    var activity_instance_id: Long? = null
    var user_id: Long? = null
    var plan_id: Long? = null
    var plan_inst_id: Long? = null
    var plan_day_index: Int? = null
    var order: Int? = null
    var done: Boolean? = null
    var timestamp: Long? = null
    var timestamp_edit: Long? = null
    var kcal: Int? = null
    var duration: Long? = null
    var distance: Float? = null
    var speed: Float? = null
    var time_based: Boolean? = null
    var time_reps: List<Int>? = null
    var reps: List<Int>? = null
    var weights: List<Float>? = null
    var rest_sets: List<Int>? = null
    var steps: Int? = null
    var rest_after_exercise: Int? = null
    var external_activity_id: String? = null
    var external_origin: String? = null
    var client_id: String? = null
    var event_id: String? = null
    var device_id: Int? = null
    var note: String? = null
    var personal_note: String? = null
    var superset_with_next_act: Boolean? = null
    var original_activity_instance_id: Long? = null
    var rpe: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required key fails during reading instead of being stored, so it never
        // reaches the missing-property check after the loop.
        0 -> act_id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("act_id", "act_id", reader)
        // An optional property is null both when its JSON value is null and when its key is
        // absent. A later null overwrites an earlier value of the same key.
        1 -> activity_instance_id = nullableLongAdapter.fromJson(reader)
        2 -> user_id = nullableLongAdapter.fromJson(reader)
        3 -> plan_id = nullableLongAdapter.fromJson(reader)
        4 -> plan_inst_id = nullableLongAdapter.fromJson(reader)
        5 -> plan_day_index = nullableIntAdapter.fromJson(reader)
        6 -> order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
        7 -> done = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("done", "done", reader)
        8 -> timestamp = nullableLongAdapter.fromJson(reader)
        9 -> timestamp_edit = nullableLongAdapter.fromJson(reader)
        10 -> kcal = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kcal", "kcal", reader)
        11 -> duration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration", "duration", reader)
        12 -> distance = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("distance", "distance", reader)
        13 -> speed = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("speed", "speed", reader)
        14 -> time_based = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time_based", "time_based", reader)
        15 -> time_reps = nullableIntListAdapter.fromJson(reader)
        16 -> reps = nullableIntListAdapter.fromJson(reader)
        17 -> weights = nullableFloatListAdapter.fromJson(reader)
        18 -> rest_sets = nullableIntListAdapter.fromJson(reader)
        19 -> steps = nullableIntAdapter.fromJson(reader)
        20 -> rest_after_exercise = nullableIntAdapter.fromJson(reader)
        21 -> external_activity_id = nullableStringAdapter.fromJson(reader)
        22 -> external_origin = nullableStringAdapter.fromJson(reader)
        23 -> client_id = nullableStringAdapter.fromJson(reader)
        24 -> event_id = nullableStringAdapter.fromJson(reader)
        25 -> device_id = nullableIntAdapter.fromJson(reader)
        // note and personal_note must be non-null strings, unlike the four id strings above, so an
        // object containing "note": null fails here.
        26 -> note = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("note", "note", reader)
        27 -> personal_note = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("personal_note", "personal_note", reader)
        28 -> superset_with_next_act = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("superset_with_next_act", "superset_with_next_act", reader)
        29 -> original_activity_instance_id = nullableLongAdapter.fromJson(reader)
        30 -> rpe = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rpe", "rpe", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including nested objects or arrays, so unknown
          // keys of any shape are tolerated.
          reader.skipValue()
        }
      }
    }
    // endObject runs before validation, so a missing required property is reported only after the
    // whole object has been consumed.
    reader.endObject()
    // Required properties are checked in argument order. For example, with act_id present but
    // order and rpe both absent, the error names order. Optional properties are passed null
    // explicitly, so any default values in the ActivityJsonRequestBody constructor are not
    // applied.
    return ActivityJsonRequestBody(
        act_id = act_id ?: throw Util.missingProperty("act_id", "act_id", reader),
        activity_instance_id = activity_instance_id,
        user_id = user_id,
        plan_id = plan_id,
        plan_inst_id = plan_inst_id,
        plan_day_index = plan_day_index,
        order = order ?: throw Util.missingProperty("order", "order", reader),
        done = done ?: throw Util.missingProperty("done", "done", reader),
        timestamp = timestamp,
        timestamp_edit = timestamp_edit,
        kcal = kcal ?: throw Util.missingProperty("kcal", "kcal", reader),
        duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
        distance = distance ?: throw Util.missingProperty("distance", "distance", reader),
        speed = speed ?: throw Util.missingProperty("speed", "speed", reader),
        time_based = time_based ?: throw Util.missingProperty("time_based", "time_based", reader),
        time_reps = time_reps,
        reps = reps,
        weights = weights,
        rest_sets = rest_sets,
        steps = steps,
        rest_after_exercise = rest_after_exercise,
        external_activity_id = external_activity_id,
        external_origin = external_origin,
        client_id = client_id,
        event_id = event_id,
        device_id = device_id,
        note = note ?: throw Util.missingProperty("note", "note", reader),
        personal_note = personal_note ?: throw Util.missingProperty("personal_note", "personal_note",
            reader),
        superset_with_next_act = superset_with_next_act ?: throw Util.missingProperty("superset_with_next_act",
            "superset_with_next_act", reader),
        original_activity_instance_id = original_activity_instance_id,
        rpe = rpe ?: throw Util.missingProperty("rpe", "rpe", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ActivityJsonRequestBody?) {
    // A null body is refused outright. Callers that need to write a nullable value must wrap this
    // adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All 31 keys are written in the same order as the options table, whatever order they arrived
    // in. For optional properties that hold null, whether the key appears depends on the writer's
    // serializeNulls setting.
    writer.beginObject()
    writer.name("act_id")
    longAdapter.toJson(writer, value_.act_id)
    writer.name("activity_instance_id")
    nullableLongAdapter.toJson(writer, value_.activity_instance_id)
    writer.name("user_id")
    nullableLongAdapter.toJson(writer, value_.user_id)
    writer.name("plan_id")
    nullableLongAdapter.toJson(writer, value_.plan_id)
    writer.name("plan_inst_id")
    nullableLongAdapter.toJson(writer, value_.plan_inst_id)
    writer.name("plan_day_index")
    nullableIntAdapter.toJson(writer, value_.plan_day_index)
    writer.name("order")
    intAdapter.toJson(writer, value_.order)
    writer.name("done")
    booleanAdapter.toJson(writer, value_.done)
    writer.name("timestamp")
    nullableLongAdapter.toJson(writer, value_.timestamp)
    writer.name("timestamp_edit")
    nullableLongAdapter.toJson(writer, value_.timestamp_edit)
    writer.name("kcal")
    intAdapter.toJson(writer, value_.kcal)
    writer.name("duration")
    longAdapter.toJson(writer, value_.duration)
    writer.name("distance")
    floatAdapter.toJson(writer, value_.distance)
    writer.name("speed")
    floatAdapter.toJson(writer, value_.speed)
    writer.name("time_based")
    booleanAdapter.toJson(writer, value_.time_based)
    writer.name("time_reps")
    // The list adapters write each list as a JSON array in element order, so reps [10, 8, 6] goes
    // out as that same array.
    nullableIntListAdapter.toJson(writer, value_.time_reps)
    writer.name("reps")
    nullableIntListAdapter.toJson(writer, value_.reps)
    writer.name("weights")
    nullableFloatListAdapter.toJson(writer, value_.weights)
    writer.name("rest_sets")
    nullableIntListAdapter.toJson(writer, value_.rest_sets)
    writer.name("steps")
    nullableIntAdapter.toJson(writer, value_.steps)
    writer.name("rest_after_exercise")
    nullableIntAdapter.toJson(writer, value_.rest_after_exercise)
    writer.name("external_activity_id")
    nullableStringAdapter.toJson(writer, value_.external_activity_id)
    writer.name("external_origin")
    nullableStringAdapter.toJson(writer, value_.external_origin)
    writer.name("client_id")
    nullableStringAdapter.toJson(writer, value_.client_id)
    writer.name("event_id")
    nullableStringAdapter.toJson(writer, value_.event_id)
    writer.name("device_id")
    nullableIntAdapter.toJson(writer, value_.device_id)
    writer.name("note")
    // stringAdapter is typed non-null, so note and personal_note are always written as string
    // values and never as null.
    stringAdapter.toJson(writer, value_.note)
    writer.name("personal_note")
    stringAdapter.toJson(writer, value_.personal_note)
    writer.name("superset_with_next_act")
    booleanAdapter.toJson(writer, value_.superset_with_next_act)
    writer.name("original_activity_instance_id")
    nullableLongAdapter.toJson(writer, value_.original_activity_instance_id)
    writer.name("rpe")
    // rpe is written through the non-null intAdapter, so it always appears as a number, even when
    // serializeNulls is off.
    intAdapter.toJson(writer, value_.rpe)
    writer.endObject()
  }
}
