/*
 * Converts AchievementDefinitionGetResponse to and from JSON with Moshi. The constructor gets one
 * adapter per value type from the given Moshi instance, and fromJson and toJson both use them.
 * fromJson walks the object's keys and matches each one by index against a fixed option table,
 * while toJson writes the five keys in one fixed order. The four scalar fields must be present and
 * non-null, and result may be absent or null.
 */
package velrato.android.common.domain.api.achievementdefinition.reponse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.common.domain.api.achievementdefinition.jsonmodel.AchievementDefinitionJsonModel

class AchievementDefinitionGetResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AchievementDefinitionGetResponse>() {
  /**
   * The key order here sets the index that selectName returns in fromJson, so cases 0 to 4 must
   * move with any reordering.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("statuscode", "statusmessage", "result_count",
      "timestamp", "result")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
      "statuscode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "statusmessage")

  /**
   * Only one Long adapter is kept, and it serves both result_count and timestamp.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(),
      "result_count")

  /**
   * The declared type is nullable, so fromJson does no null check on this value.
   */
  private val nullableListOfAchievementDefinitionJsonModelAdapter: JsonAdapter<List<AchievementDefinitionJsonModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AchievementDefinitionJsonModel::class.java),
      emptySet(), "result")

  override fun toString(): String = ActivityDefinitionUtils.buildString(54, "GeneratedJsonAdapter(AchievementDefinitionGetResponse)", "StringBuilder(capacity).\u2026builderAction).toString()")

  /**
   * The locals start as null so that after the loop the code can tell an absent key from one that
   * was read. A key repeated in the input overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader): AchievementDefinitionGetResponse {
    var statuscode: Int? = null
    var statusmessage: String? = null
    var result_count: Long? = null
    var timestamp: Long? = null
    var result: List<AchievementDefinitionJsonModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key and its whole value are skipped, so extra fields in the input do not
          // fail parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for statuscode throws through Util.unexpectedNull instead of being stored,
          // and the other three required fields follow the same rule.
          statuscode = intAdapter.fromJson(reader)
          if (statuscode == null) {
            throw Util.unexpectedNull("statuscode", "statuscode", reader)
          }
        }
        1 -> {
          statusmessage = stringAdapter.fromJson(reader)
          if (statusmessage == null) {
            throw Util.unexpectedNull("statusmessage", "statusmessage", reader)
          }
        }
        2 -> {
          result_count = longAdapter.fromJson(reader)
          if (result_count == null) {
            throw Util.unexpectedNull("result_count", "result_count", reader)
          }
        }
        3 -> {
          timestamp = longAdapter.fromJson(reader)
          if (timestamp == null) {
            throw Util.unexpectedNull("timestamp", "timestamp", reader)
          }
        }
        // Only result accepts a null without complaint, since the property is nullable.
        4 -> result = nullableListOfAchievementDefinitionJsonModelAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Any required field still null here never appeared in the object, so Util.missingProperty is
    // thrown. For example, {"statuscode":200,"statusmessage":"OK","timestamp":5} fails on
    // result_count, while leaving out only result gives result = null.
    return AchievementDefinitionGetResponse(
        statuscode = statuscode ?: throw Util.missingProperty("statuscode", "statuscode", reader),
        statusmessage = statusmessage ?: throw Util.missingProperty("statusmessage", "statusmessage",
            reader),
        result_count = result_count ?: throw Util.missingProperty("result_count", "result_count",
            reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
        result = result
    )
  }

  override fun toJson(writer: JsonWriter, `value_`: AchievementDefinitionGetResponse?) {
    // A null response object is refused here, so nullable output needs a nullSafe() wrapper around
    // this adapter.
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("statuscode")
    intAdapter.toJson(writer, `value_`.statuscode)
    writer.name("statusmessage")
    stringAdapter.toJson(writer, `value_`.statusmessage)
    writer.name("result_count")
    longAdapter.toJson(writer, `value_`.result_count)
    writer.name("timestamp")
    longAdapter.toJson(writer, `value_`.timestamp)
    writer.name("result")
    nullableListOfAchievementDefinitionJsonModelAdapter.toJson(writer, `value_`.result)
    writer.endObject()
  }
}
