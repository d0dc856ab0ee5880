/*
 * Reads and writes UserPrivacyApiResponse as a JSON object with the single key "result", handing
 * the value to a UserPrivacySettings adapter from Moshi. Unlike the request body adapter, nothing
 * here insists on the key: a missing or null result simply produces a response whose result is
 * null.
 */
package velrato.android.common.domain.api.userprivacy.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class UserPrivacyApiResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserPrivacyApiResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  /**
   * Typed as nullable so that whatever the delegate returns, including null, is assigned to result
   * without a check.
   */
  private val nullableUserPrivacySettingsAdapter: JsonAdapter<UserPrivacySettings?> =
      moshi.adapter(UserPrivacySettings::class.java, emptySet(), "result")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("UserPrivacyApiResponse").append(')') }

  override fun fromJson(reader: JsonReader): UserPrivacyApiResponse {
    var result: UserPrivacySettings? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            result = nullableUserPrivacySettingsAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both {} and {"result": null} end here with result still null; a repeated "result" key keeps
    // the last value read.
    return UserPrivacyApiResponse(
        result = result
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserPrivacyApiResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The name is written even when result is null; the null is passed on to the delegate adapter.
    writer.name("result")
    nullableUserPrivacySettingsAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
