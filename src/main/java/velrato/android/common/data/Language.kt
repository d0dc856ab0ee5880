package velrato.android.common.data

import velrato.android.common.VelratoAppBase
import java.util.Locale

/**
 * The languages the app is written in, and the locale it formats with: the user's chosen app
 * language when it is one of them, else the device's.
 */
object Language {

    private val supportedLanguages = listOf("en", "nl", "de", "fr", "es", "it", "pt")

    val locales: Lazy<List<Locale>> = lazy { supportedLanguages.map { Locale(it) } }

    /**
     * Whether the app has the locale's language; with matchCountry the country must match a
     * supported locale's country as well.
     */
    @JvmStatic
    fun isSupported(locale: Locale, matchCountry: Boolean): Boolean = locales.value.any {
        it.language == locale.language && (!matchCountry || it.country == locale.country)
    }

    @JvmStatic
    fun getLocale(): Locale {
        val language = VelratoAppBase.prefs.getString("profile.language")
        if (language.isNotEmpty()) {
            val userLocale = Locale(language)
            if (isSupported(userLocale, false)) {
                return userLocale
            }
        }
        return Locale.getDefault()
    }

    @JvmStatic
    fun locale(): Locale = getLocale()

    @JvmStatic
    fun currentLocale(): Locale = getLocale()

    @JvmStatic
    fun currentLanguage(): Locale = getLocale()
}
