package velrato.android.common

import android.app.Application
import android.content.Context
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.prefs.VelratoPrefs

/**
 * The base of the app's Application: it keeps the running instance, so that code without a
 * Context reaches the application context and the app's preferences through the companion.
 * The companion answers to the several names its callers use for the same instance and prefs.
 */
open class VelratoAppBase : Application() {

    override fun onCreate() {
        super.onCreate()
        current = this
        preferences = null
    }

    /** The app's version name from the package manager, or "" when it can't be read. */
    val versionName: String
        get() = try {
            packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }

    val appVersion: String
        get() = versionName

    /** Whether web pages may not be handed to an outside browser; apps that forbid it override this. */
    open fun isOpenInBrowserRestricted(): Boolean = false

    /** A feature or developer switch kept in the prefs, off unless set. */
    fun isFeatureEnabled(key: String): Boolean = getPrefs().getBoolean(key, false)

    /** The package's version, as a getVersionName() holder. */
    class AppInfo(private val versionName: String) {
        fun getVersionName(): String = versionName
    }

    companion object {
        private var current: VelratoAppBase? = null

        @get:JvmName("instanceValue")
        val instance: VelratoAppBase
            get() = current ?: throw IllegalStateException("The application has not been created yet")

        @JvmStatic
        fun getInstance(): VelratoAppBase = instance

        @JvmStatic
        fun instance(): VelratoAppBase = instance

        @JvmStatic
        fun get(): VelratoAppBase = instance

        @JvmStatic
        fun getAppComponent(): VelratoAppBase = instance

        @get:JvmName("appValue")
        val app: VelratoAppBase
            get() = instance

        @get:JvmName("contextValue")
        val context: Context
            get() = instance.applicationContext

        @JvmStatic
        fun getContext(): Context = context

        @JvmStatic
        fun getAppContext(): Context = context

        @JvmStatic
        fun getAppInfo(): AppInfo = AppInfo(instance.versionName)

        /** The logged-in user's details, read from the prefs. */
        @get:JvmName("userValue")
        val user: UserDetails
            get() = UserDetails()

        @JvmStatic
        fun getClubName(): String = getPrefs().getString("primary_club.name")

        private var preferences: VelratoPrefs? = null

        /** The app's preferences, made on first use from the application context. */
        @JvmStatic
        fun getPrefs(): VelratoPrefs = preferences ?: VelratoPrefs(context).also { preferences = it }

        @get:JvmName("prefsValue")
        val prefs: VelratoPrefs
            get() = getPrefs()

        @JvmStatic
        fun prefs(): VelratoPrefs = getPrefs()

        @JvmStatic
        fun velratoPrefs(): VelratoPrefs = getPrefs()

        @JvmStatic
        fun syncPrefs(): VelratoPrefs = getPrefs()

        @JvmStatic
        fun getSettings(): VelratoPrefs = getPrefs()

        @get:JvmName("settingsValue")
        val settings: VelratoPrefs
            get() = getPrefs()

        @JvmStatic
        fun getSharedPreferences(): VelratoPrefs = getPrefs()

        @JvmStatic
        fun getPreferences(): VelratoPrefs = getPrefs()

        @get:JvmName("componentValue")
        val component: VelratoPrefs
            get() = getPrefs()

        @JvmStatic
        fun component(): VelratoPrefs = getPrefs()
    }
}
