package velrato.android.common.domain.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's key-value settings (profile, club, user settings and sync state), kept in one
 * SharedPreferences file.
 */
open class VelratoPrefs(context: Context) {

    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun getString(key: String, defaultValue: String = ""): String =
        sharedPreferences.getString(key, defaultValue) ?: defaultValue

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = sharedPreferences.getBoolean(key, defaultValue)

    fun getInt(key: String, defaultValue: Int = 0): Int = sharedPreferences.getInt(key, defaultValue)

    fun getLong(key: String, defaultValue: Long = 0): Long = sharedPreferences.getLong(key, defaultValue)

    fun putString(key: String, value: String?) = sharedPreferences.edit().putString(key, value).apply()

    fun putBoolean(key: String, value: Boolean) = sharedPreferences.edit().putBoolean(key, value).apply()

    fun putInt(value: Int, key: String) = sharedPreferences.edit().putInt(key, value).apply()

    fun putLong(value: Long, key: String) = sharedPreferences.edit().putLong(key, value).apply()

    companion object {
        const val PREFS_NAME = "velrato_prefs"
    }
}
