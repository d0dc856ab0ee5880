/*
 * Builds the JSON body for the "user" PUT from email, password and IP address, adding language,
 * locale and time zone from the device defaults.
 */
package velrato.android.common.domain.api.user.requestbody

import velrato.android.common.data.Language
import velrato.android.common.domain.api.JsonObject
import velrato.android.logging.Logger
import org.json.JSONException
import java.util.Locale
import java.util.TimeZone

class UserJsonRequestBody(email: String, password: String, ipAddress: String) : JsonObject() {

  init {
    try {
      var currentSystemLocale = Locale.getDefault()

      // Both "lang" and "locale" come from this locale, so a supported de_DE gives "de" and
      // "de_DE", while an unsupported one gives "en" and "en".
      if (!Language.isSupported(currentSystemLocale, false)) {
        currentSystemLocale = Locale.ENGLISH
      }

      put("email", email)
      put("password", password)
      put("lang", currentSystemLocale.getLanguage())
      put("locale", currentSystemLocale.toString())
      put("timezone", TimeZone.getDefault().id)
      put("origin", "android")
      putOptString("ipaddress", ipAddress)
    } catch (e: JSONException) {
      Logger.logException(Throwable(e.cause))
    }
  }
}
