package velrato.android.common.domain.prefs

import android.content.Context
import android.content.SharedPreferences
import velrato.android.common.data.unit.Timestamp

/**
 * The app's key-value settings (profile, club, user settings and sync state), kept in one
 * SharedPreferences file. Setters named set/put for numbers take the value first and the key
 * second, as their callers write them; string, boolean and generic setters take the key first.
 */
open class VelratoPrefs(context: Context) {

    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    // Reads

    fun containsKey(key: String): Boolean = sharedPreferences.contains(key)

    fun getString(key: String, defaultValue: String = ""): String =
        sharedPreferences.getString(key, defaultValue) ?: defaultValue

    fun getNullableString(key: String): String? = sharedPreferences.getString(key, null)

    fun getStringOrNull(key: String): String? = getNullableString(key)

    fun readString(key: String): String? = getNullableString(key)

    fun getStringOrDefault(key: String, defaultValue: String): String = getString(key, defaultValue)

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean = sharedPreferences.getBoolean(key, defaultValue)

    fun getBooleanOrDefault(key: String, defaultValue: Boolean): Boolean = getBoolean(key, defaultValue)

    fun getBooleanSetting(key: String, defaultValue: Boolean): Boolean = getBoolean(key, defaultValue)

    fun getInt(key: String, defaultValue: Int = 0): Int = sharedPreferences.getInt(key, defaultValue)

    fun getIntSetting(key: String, defaultValue: Int): Int = getInt(key, defaultValue)

    fun setIntSetting(value: Int, key: String) = setInt(value, key)

    fun getLong(key: String, defaultValue: Long = 0): Long = sharedPreferences.getLong(key, defaultValue)

    fun getLongSetting(key: String, defaultValue: Long): Long = getLong(key, defaultValue)

    fun getStringSet(key: String, defaultValue: Set<String>): Set<String> =
        sharedPreferences.getStringSet(key, defaultValue) ?: defaultValue

    // Writes

    fun putString(key: String, value: String?) = sharedPreferences.edit().putString(key, value).apply()

    fun setString(key: String, value: String?) = putString(key, value)

    fun putBoolean(key: String, value: Boolean) = sharedPreferences.edit().putBoolean(key, value).apply()

    fun setBoolean(key: String, value: Boolean) = putBoolean(key, value)

    fun putInt(value: Int, key: String) = sharedPreferences.edit().putInt(key, value).apply()

    fun setInt(value: Int, key: String) = putInt(value, key)

    fun putLong(value: Long, key: String) = sharedPreferences.edit().putLong(key, value).apply()

    fun setLong(value: Long, key: String) = putLong(value, key)

    fun put(value: Int, key: String) = putInt(value, key)

    fun put(value: Long, key: String) = putLong(value, key)

    fun put(key: String, value: String?) = putString(key, value)

    fun putStringSet(key: String, value: Set<String>) = sharedPreferences.edit().putStringSet(key, value).apply()

    /** Stores a value of any of the types SharedPreferences holds; null removes the key. */
    fun putValue(key: String, value: Any?) {
        val editor = sharedPreferences.edit()
        when (value) {
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    fun removeKey(key: String) = sharedPreferences.edit().remove(key).apply()

    fun clearKey(key: String) = removeKey(key)

    /** Removes every key that starts with the prefix, e.g. "selected_coach_client.". */
    fun remove(prefix: String) {
        val editor = sharedPreferences.edit()
        sharedPreferences.all.keys.filter { it.startsWith(prefix) }.forEach { editor.remove(it) }
        editor.apply()
    }

    // Sync timestamps, stored per table under "sync.<table>"

    fun setSyncTimestamp(timestamp: Long, tableName: String) = putLong(timestamp, SYNC_PREFIX + tableName)

    fun getSyncTimestamp(tableName: String): Long = getLong(SYNC_PREFIX + tableName, 0)

    fun clearSyncTimestamp(tableName: String) = removeKey(SYNC_PREFIX + tableName)

    /** Stores the timestamp's millis under the key; null removes it. */
    fun setTimestamp(timestamp: Timestamp?, key: String) {
        if (timestamp == null) removeKey(key) else putLong(timestamp.toMillis(), key)
    }

    /** Stores the timestamp given in millis under the key. */
    fun setTimestamp(timestamp: Long, key: String) = putLong(timestamp, key)

    // Account

    val userId: Long
        get() = getInt("profile.userid", 0).toLong()

    var email: String?
        get() = getNullableString("profile.email")
        set(value) = putString("profile.email", value)

    fun getAuthType(): String = getString("profile.authtype", DEFAULT_AUTH_TYPE)

    fun getDomainType(): String = getString("primary_club.domain_type")

    fun getEnvironment(): String = if (getBoolean("dev.usetest")) TEST_ENVIRONMENT else LIVE_ENVIRONMENT

    fun shouldHideApiErrors(): Boolean = getBoolean("dev.hide_api_errors")

    fun getActAsClubId(): Long = getLong("dev.act_as_club_id", 0)

    /** A test account is one logged in to the test club, whose id is kept when logging in. */
    val isTestAccount: Boolean
        get() = getLong("test_account_club_id", -1) > 0

    fun isAppleTestAccount(): Boolean = isTestAccount

    fun isLoggedIn(): Boolean = getInt("profile.userid") > 0

    /**
     * The body metric types the user picked for progress, in their order (kept comma-separated
     * under "profile.selected_metrics_array"); weight when none is picked.
     */
    fun getProgressParentOptions(): List<String> =
        getString("profile.selected_metrics_array").split(",").filter { it.isNotEmpty() }.ifEmpty { listOf("weight") }

    /** The body metric types that get a graph, in their order: the picked progress options. */
    var progressMetricsGraphOrder: Set<String>
        get() = getProgressParentOptions().toSet()
        set(value) = setString("profile.selected_metrics_array", value.joinToString(","))

    companion object {
        const val PREFS_NAME = "velrato_prefs"
        private const val SYNC_PREFIX = "sync."

        const val AUTH_TYPE_BASIC = "basic"
        const val AUTH_TYPE_EMAIL = "email"
        const val AUTH_TYPE_VIRTUAGYM = "virtuagym"
        const val DEFAULT_AUTH_TYPE = AUTH_TYPE_BASIC

        const val DOMAIN_TYPE_BASIC_AUTH = "basic_auth"
        const val DOMAIN_TYPE_OAUTH = "oauth"

        const val LIVE_ENVIRONMENT = "live"
        const val TEST_ENVIRONMENT = "test"
    }
}
