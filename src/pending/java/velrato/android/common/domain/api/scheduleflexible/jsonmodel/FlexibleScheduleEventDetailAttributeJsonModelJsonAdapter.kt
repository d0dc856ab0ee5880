package velrato.android.common.domain.api.scheduleflexible.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FlexibleScheduleEventDetailAttributeJsonModelJsonAdapter(moshi: Moshi) : JsonAdapter<FlexibleScheduleEventDetailAttributeJsonModel>() {

  /**
   * Indices returned by selecting against these names map, in order, to the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.a("amount", "club_id",
      "credit_name", "credit_priority", "credit_type")

  private val intAdapter: JsonAdapter<Int> = moshi.c(Int::class.javaPrimitiveType!!,
      emptySet<Annotation>(), "amount")

  private val longAdapter: JsonAdapter<Long> = moshi.c(Long::class.javaPrimitiveType!!,
      emptySet<Annotation>(), "club_id")

  private val stringAdapter: JsonAdapter<String> = moshi.c(String::class.java, emptySet<Annotation>(),
      "credit_name")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.c(String::class.java, emptySet<Annotation>(), "credit_type")

  override fun fromJson(reader: JsonReader): FlexibleScheduleEventDetailAttributeJsonModel {
    var amount: Int? = null
    var club_id: Long? = null
    var credit_name: String? = null
    var credit_priority: Int? = null
    var credit_type: String? = null

    // Unknown names select -1 and are skipped along with their value, so extra server fields never
    // fail parsing.
    reader.c()
    while (reader.f()) {
      when (reader.x(options)) {
        -1 -> {
          reader.A()
          reader.B()
        }
        0 -> amount = intAdapter.fromJson(reader)
                ?: throw Util.n("amount", "amount", reader)
        1 -> club_id = longAdapter.fromJson(reader) ?: throw Util.n("club_id", "club_id",
            reader)
        2 -> credit_name = stringAdapter.fromJson(reader) ?: throw
        Util.n("credit_name", "credit_name", reader)
        3 -> credit_priority = intAdapter.fromJson(reader) ?: throw
        Util.n("credit_priority", "credit_priority", reader)
        4 -> credit_type = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.e()
    // A required key that never appeared leaves its local null, which throws a missing-property
    // error.
    return FlexibleScheduleEventDetailAttributeJsonModel(
        amount = amount ?: throw Util.h("amount", "amount", reader),
        club_id = club_id ?: throw Util.h("club_id", "club_id", reader),
        credit_name = credit_name ?: throw Util.h("credit_name", "credit_name", reader),
        credit_priority = credit_priority ?: throw Util.h("credit_priority", "credit_priority",
            reader),
        credit_type = credit_type
    )
  }

  override fun toJson(writer: JsonWriter, value_: FlexibleScheduleEventDetailAttributeJsonModel?) {
    if (value_ == null) {
      // Null values need the nullSafe wrapper; this adapter refuses to write them itself.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.g("amount")
    intAdapter.toJson(writer, value_.amount)
    writer.g("club_id")
    longAdapter.toJson(writer, value_.club_id)
    writer.g("credit_name")
    stringAdapter.toJson(writer, value_.credit_name)
    writer.g("credit_priority")
    intAdapter.toJson(writer, value_.credit_priority)
    // credit_type is always written, as a JSON null when unset, so the key stays present in the
    // output.
    writer.g("credit_type")
    nullableStringAdapter.toJson(writer, value_.credit_type)
    writer.f()
  }

  override fun toString(): String {
    return buildString(67) {
        append("GeneratedJsonAdapter(FlexibleScheduleEventDetailAttributeJsonModel)")
    }
  }
}
