/*
 * Builds the JSON body for updating the current user's profile, filling its keys in the init
 * block. Optional text fields are left out when null, empty or "-", and an unsupported language is
 * replaced by English. A JSONException stops filling at that point and is only printed, so the
 * object may hold just the keys put before it.
 */
package velrato.android.common.domain.api.user.requestbody

import velrato.android.common.data.Language
import velrato.android.common.data.unit.HeightUnit
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.domain.api.JsonObject
import velrato.android.common.domain.model.gender.Gender
import org.json.JSONArray
import org.json.JSONException
import java.util.LinkedHashSet
import java.util.Locale

class UserCurrentJsonRequestBody(
    gender: Gender,
    birthday: String?,
    weightUnit: WeightUnit,
    heightUnit: HeightUnit,
    selectedBodyMetrics: LinkedHashSet<String>?,
    language: String?,
    contentLanguage: String?,
    userAvaterId: String?,
    userCoverId: String?,
    firstName: String?,
    lastName: String?,
    userName: String?,
    email: String,
    modified: Timestamp
) : JsonObject() {

  init {
    try {
      // A null birthday is sent as an empty string rather than left out, so "birthday" is always
      // put when this line is reached.
      val birthdayString = if (birthday != null && birthday.length != 0) birthday else ""

      put("timestamp_edit", modified.toSeconds())
      put("length_unit", heightUnit.initial)
      put("weight_unit", weightUnit.initial)
      put("gender", gender.initial)
      put("birthday", birthdayString)
      put("user_avatar", userAvaterId)
      put("cover_photo", userCoverId)

      // "-" is treated as an empty value and not sent
      if (firstName != null && firstName.length != 0 && firstName != "-") {
        put("firstname", firstName)
      }

      if (lastName != null && lastName.length != 0 && lastName != "-") {
        put("lastname", lastName)
      }

      if (userName != null && userName.length != 0 && userName != "-") {
        put("username", userName)
      }

      // Email is non-null, so only the empty and "-" checks apply.
      if (email.length > 0 && email != "-") {
        put("email", email)
      }

      if (language != null && language.length != 0) {
        // Only the language code is sent; e.g. "de" stays "de" if Language supports it, while an
        // unsupported code becomes "en".
        var userLocale = Locale(language)
        if (!Language.isSupported(userLocale, false)) {
          userLocale = Locale.ENGLISH
        }
        put("language", userLocale.language)
      }

      putOptString("content_language", contentLanguage)
      // The array keeps the insertion order of the LinkedHashSet.
      put("selected_bodymetrics", JSONArray(selectedBodyMetrics))
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }
}
