/*
 * Converts AchievementInstanceGetResponse to and from JSON with Moshi. Delegate adapters are
 * fetched once from the Moshi instance at construction. fromJson matches each key against a fixed
 * name table, gathers values in local nullables, then builds the response once the object closes;
 * toJson writes the five fields back in a fixed order. The four scalar fields are required and
 * non-null, while result may be null or absent.
 */
package velrato.android.common.domain.api.achievementinstance.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import velrato.android.common.domain.api.achievementinstance.jsonmodel.AchievementInstanceJsonModel

/**
 * [JsonAdapter] for [AchievementInstanceGetResponse].
 *
 * This class can not be extended, because it is not open.
 */
public class AchievementInstanceGetResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AchievementInstanceGetResponse>() {
  /**
   * The index order here is what the when branches in fromJson key on, 0 for statuscode through 4
   * for result, so reordering names means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("statuscode", "statusmessage",
      "result_count", "timestamp", "result")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "statuscode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "statusmessage")

  /**
   * Shared by result_count and timestamp, since both are Long.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "result_count")

  /**
   * Built for a List of AchievementInstanceJsonModel; result is the only nullable field, so no
   * null check follows its reads.
   */
  private val nullableListOfAchievementInstanceJsonModelAdapter:
      JsonAdapter<List<AchievementInstanceJsonModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AchievementInstanceJsonModel::class.java), emptySet(),
      "result")

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("AchievementInstanceGetResponse").append(')') }

  override fun fromJson(reader: JsonReader): AchievementInstanceGetResponse {
    var statuscode: Int? = null
    var statusmessage: String? = null
    var result_count: Long? = null
    var timestamp: Long? = null
    var result: List<AchievementInstanceJsonModel>? = null
    reader.beginObject()
    // A repeated key overwrites the earlier value, so the last occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a required field fails here, naming the field, instead of
          // being treated as missing.
          statuscode = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("statuscode", "statuscode", reader)
        }
        1 -> {
          statusmessage = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("statusmessage", "statusmessage", reader)
        }
        2 -> {
          result_count = longAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("result_count", "result_count", reader)
        }
        3 -> {
          timestamp = longAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("timestamp", "timestamp", reader)
        }
        4 -> {
          // Both an explicit null and an absent key leave result null.
          result = nullableListOfAchievementInstanceJsonModelAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // Required fields never seen raise missingProperty in argument order; a body holding only
    // statuscode and result fails on statusmessage.
    return AchievementInstanceGetResponse(
        statuscode = statuscode ?: throw Util.missingProperty("statuscode", "statuscode", reader),
        statusmessage = statusmessage ?: throw Util.missingProperty("statusmessage", "statusmessage", reader),
        result_count = result_count ?: throw Util.missingProperty("result_count", "result_count", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
        result = result
    )
  }

  /**
   * A null response is rejected outright; callers wanting null output must use the nullSafe
   * wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: AchievementInstanceGetResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("statuscode")
    intAdapter.toJson(writer, value_.statuscode)
    writer.name("statusmessage")
    stringAdapter.toJson(writer, value_.statusmessage)
    writer.name("result_count")
    longAdapter.toJson(writer, value_.result_count)
    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestamp)
    writer.name("result")
    nullableListOfAchievementInstanceJsonModelAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
