/*
 * Converts the batch body to and from a JSON object with the single key activities. Each element
 * of the list is handed to the Moshi adapter for ActivityJsonRequestBody. While reading, the list
 * is kept in a local and keys that are not recognised are skipped. The result is built only after
 * the object closes.
 */
package velrato.android.activity_core.domain.api.activity.requestbody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ActivityJsonBatchRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ActivityJsonBatchRequestBody>() {
  /**
   * selectName returns 0 for activities and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("activities")

  private val activitiesAdapter: JsonAdapter<List<ActivityJsonRequestBody>> = moshi.adapter(Types.newParameterizedType(List::class.java, ActivityJsonRequestBody::class.java), emptySet(),
      "activities")

  /**
   * The capacity of 50 is exactly the length of the returned text: 21 + 28 + 1 characters.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("ActivityJsonBatchRequestBody").append(')')
  }

  override fun fromJson(reader: JsonReader): ActivityJsonBatchRequestBody {
    var activities: List<ActivityJsonRequestBody>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here fails right away. This is separate from the key being absent, which
        // fails only when the object is built below.
        0 -> activities = activitiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activities", "activities", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Because of this, {} fails with a missing-property error, while {"activities": []} yields an
    // empty batch.
    return ActivityJsonBatchRequestBody(
        activities = activities ?: throw Util.missingProperty("activities", "activities", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ActivityJsonBatchRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("activities")
    activitiesAdapter.toJson(writer, value_.activities)
    writer.endObject()
  }
}
