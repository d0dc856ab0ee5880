/*
 * Reads and writes UserPrivacySettings, whose single JSON key "user_privacy_settings" maps to a
 * nullable property. The object is created with its no-argument constructor and the property is
 * set afterwards, so a flag records whether the key appeared at all. An absent key leaves whatever
 * value the constructor gives, while a present key overwrites it, even with null.
 */
package velrato.android.common.domain.api.userprivacy.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import velrato.android.common.domain.api.userprivacy.jsonmodel.UserPrivacyJsonModel

public class UserPrivacySettingsJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserPrivacySettings>() {
  private val options: JsonReader.Options = JsonReader.Options.of("user_privacy_settings")

  private val nullableUserPrivacyJsonModelAdapter: JsonAdapter<UserPrivacyJsonModel?> =
      moshi.adapter(UserPrivacyJsonModel::class.java, emptySet(), "userPrivacySettings")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("UserPrivacySettings").append(')') }

  override fun fromJson(reader: JsonReader): UserPrivacySettings {
    var userPrivacySettings: UserPrivacyJsonModel? = null
    // The local alone cannot tell a key holding null from a missing key; this flag can.
    var userPrivacySettings_set: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            userPrivacySettings = nullableUserPrivacyJsonModelAdapter.fromJson(reader)
            userPrivacySettings_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {} keeps the constructor's value, while {"user_privacy_settings": null} sets the
    // property to null.
    return UserPrivacySettings().apply {
      if (userPrivacySettings_set) {
        this.userPrivacySettings = userPrivacySettings
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: UserPrivacySettings?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_privacy_settings")
    // Writing has no flag, so the key is always emitted with the current property value, null
    // included.
    nullableUserPrivacyJsonModelAdapter.toJson(writer, value_.userPrivacySettings)
    writer.endObject()
  }
}
