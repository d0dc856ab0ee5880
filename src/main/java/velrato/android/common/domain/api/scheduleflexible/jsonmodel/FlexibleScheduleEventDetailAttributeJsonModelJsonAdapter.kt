/*
 * Converts FlexibleScheduleEventDetailAttributeJsonModel to and from JSON without reflection.
 * fromJson reads keys in any order into nullable locals, matching them through the options table
 * and skipping unknown keys. It builds the model only after the whole object is consumed. toJson
 * always writes all five keys in a fixed order, and writes credit_type as JSON null when it is
 * null. The delegate adapters are fetched from Moshi once, at construction, and both directions
 * reuse them.
 */
package velrato.android.common.domain.api.scheduleflexible.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FlexibleScheduleEventDetailAttributeJsonModelJsonAdapter(moshi: Moshi) : JsonAdapter<FlexibleScheduleEventDetailAttributeJsonModel>() {

  /**
   * The key order here fixes the indexes selectName returns: 0 is amount through 4 is credit_type,
   * matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "club_id",
      "credit_name", "credit_priority", "credit_type")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet<Annotation>(), "amount")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
      emptySet<Annotation>(), "club_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(),
      "credit_name")

  /**
   * Only the declared type differs from stringAdapter; a null it returns is kept, whereas a null
   * for credit_name is turned into an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet<Annotation>(), "credit_type")

  override fun fromJson(reader: JsonReader): FlexibleScheduleEventDetailAttributeJsonModel {
    // Each local stays null until its key is seen, so a null left after the loop means the key was
    // absent.
    var amount: Int? = null
    var club_id: Long? = null
    var credit_name: String? = null
    var credit_priority: Int? = null
    var credit_type: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields do not fail
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for a required field fails here with unexpectedNull, which is
        // separate from the missing-key error raised after the loop.
        0 -> amount = intAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("amount", "amount", reader)
        1 -> club_id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("club_id", "club_id",
            reader)
        2 -> credit_name = stringAdapter.fromJson(reader) ?: throw
        Util.unexpectedNull("credit_name", "credit_name", reader)
        3 -> credit_priority = intAdapter.fromJson(reader) ?: throw
        Util.unexpectedNull("credit_priority", "credit_priority", reader)
        4 -> credit_type = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // The first absent required key, in constructor argument order, raises missingProperty;
    // credit_type may stay null.
    return FlexibleScheduleEventDetailAttributeJsonModel(
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        club_id = club_id ?: throw Util.missingProperty("club_id", "club_id", reader),
        credit_name = credit_name ?: throw Util.missingProperty("credit_name", "credit_name", reader),
        credit_priority = credit_priority ?: throw Util.missingProperty("credit_priority", "credit_priority",
            reader),
        credit_type = credit_type
    )
  }

  override fun toJson(writer: JsonWriter, value_: FlexibleScheduleEventDetailAttributeJsonModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    intAdapter.toJson(writer, value_.amount)
    writer.name("club_id")
    longAdapter.toJson(writer, value_.club_id)
    writer.name("credit_name")
    stringAdapter.toJson(writer, value_.credit_name)
    writer.name("credit_priority")
    intAdapter.toJson(writer, value_.credit_priority)
    writer.name("credit_type")
    nullableStringAdapter.toJson(writer, value_.credit_type)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(67) {
        append("GeneratedJsonAdapter(FlexibleScheduleEventDetailAttributeJsonModel)")
    }
  }
}
