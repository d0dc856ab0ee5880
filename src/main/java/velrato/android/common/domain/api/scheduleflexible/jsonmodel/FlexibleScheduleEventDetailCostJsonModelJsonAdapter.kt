/*
 * Converts FlexibleScheduleEventDetailCostJsonModel to and from JSON, and hands the nested
 * attributes object to the adapter Moshi supplies for
 * FlexibleScheduleEventDetailAttributeJsonModel. fromJson collects keys in any order and skips
 * unknown ones. It then requires id and attributes, while type and activity_cost_guid may be null
 * or absent. toJson always writes all four keys, nulls included.
 */
package velrato.android.common.domain.api.scheduleflexible.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FlexibleScheduleEventDetailCostJsonModelJsonAdapter(moshi: Moshi) : JsonAdapter<FlexibleScheduleEventDetailCostJsonModel>() {

  /**
   * selectName returns indexes 0 to 3, which map in this order to id, type, activity_cost_guid and
   * attributes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "activity_cost_guid",
      "attributes")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(),
      "id")

  /**
   * Shared by both nullable string fields, type and activity_cost_guid.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet<Annotation>(), "type")

  /**
   * Any failure inside the nested object, such as a missing amount, propagates out of this
   * adapter's fromJson.
   */
  private val flexibleScheduleEventDetailAttributeJsonModelAdapter:
      JsonAdapter<FlexibleScheduleEventDetailAttributeJsonModel> =
      moshi.adapter(FlexibleScheduleEventDetailAttributeJsonModel::class.java, emptySet<Annotation>(),
          "attributes")

  override fun fromJson(reader: JsonReader): FlexibleScheduleEventDetailCostJsonModel {
    var id: String? = null
    var type: String? = null
    var activity_cost_guid: String? = null
    var attributes: FlexibleScheduleEventDetailAttributeJsonModel? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null id is rejected at once rather than after the loop.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> type = nullableStringAdapter.fromJson(reader)
        2 -> activity_cost_guid = nullableStringAdapter.fromJson(reader)
        // "attributes": null is rejected here; an absent attributes key is reported by
        // missingProperty below.
        3 -> attributes = flexibleScheduleEventDetailAttributeJsonModelAdapter.fromJson(reader) ?: throw
        Util.unexpectedNull("attributes", "attributes", reader)
      }
    }
    reader.endObject()
    return FlexibleScheduleEventDetailCostJsonModel(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type,
        activity_cost_guid = activity_cost_guid,
        attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FlexibleScheduleEventDetailCostJsonModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("activity_cost_guid")
    nullableStringAdapter.toJson(writer, value_.activity_cost_guid)
    writer.name("attributes")
    // The nested object goes through the attribute adapter, which throws on null; attributes is
    // non-null by type, so that throw cannot happen here.
    flexibleScheduleEventDetailAttributeJsonModelAdapter.toJson(writer, value_.attributes)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(62) {
        append("GeneratedJsonAdapter(FlexibleScheduleEventDetailCostJsonModel)")
    }
  }
}
