/*
 * Converts UserPrivacyRequestBody to and from a JSON object with the single key
 * "user_privacy_settings", handing the nested value to a UserPrivacyJsonModel adapter obtained
 * from Moshi. Reading requires that key to be present and non-null, and writing always emits it.
 */
package velrato.android.common.domain.api.userprivacy.requestbody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import velrato.android.common.domain.api.userprivacy.jsonmodel.UserPrivacyJsonModel

public class UserPrivacyRequestBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserPrivacyRequestBody>() {
  /**
   * selectName returns 0 for "user_privacy_settings" and -1 for any other name; the when branches
   * below depend on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_privacy_settings")

  private val userPrivacyJsonModelAdapter: JsonAdapter<UserPrivacyJsonModel> =
      moshi.adapter(UserPrivacyJsonModel::class.java, emptySet(), "userPrivacySettings")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("UserPrivacyRequestBody").append(')') }

  override fun fromJson(reader: JsonReader): UserPrivacyRequestBody {
    var userPrivacySettings: UserPrivacyJsonModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null under the key throws here instead of being stored, because the body's
            // property is non-null.
            userPrivacySettings = userPrivacyJsonModelAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("userPrivacySettings", "user_privacy_settings", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, the still-null local raises a missing-property error; a repeated
    // key keeps the last value read.
    return UserPrivacyRequestBody(
        userPrivacySettings = userPrivacySettings ?: throw
            Util.missingProperty("userPrivacySettings", "user_privacy_settings", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserPrivacyRequestBody?) {
    // A null body cannot be written; callers needing null must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_privacy_settings")
    userPrivacyJsonModelAdapter.toJson(writer, value_.userPrivacySettings)
    writer.endObject()
  }
}
