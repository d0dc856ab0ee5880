package velrato.android.common

import android.app.Application
import android.content.Context
import velrato.android.common.domain.prefs.VelratoPrefs

/**
 * The base of the app's Application: it keeps the running instance, so that code without a
 * Context reaches the application context and the app's preferences through the companion.
 */
open class VelratoAppBase : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        @JvmStatic
        lateinit var instance: VelratoAppBase
            private set

        @JvmStatic
        val context: Context
            get() = instance.applicationContext

        @get:JvmName("prefsValue")
        val prefs: VelratoPrefs
            get() = getPrefs()

        private var preferences: VelratoPrefs? = null

        /** The app's preferences, made on first use from the application context. */
        @JvmStatic
        fun getPrefs(): VelratoPrefs = preferences ?: VelratoPrefs(context).also { preferences = it }

        @JvmStatic
        fun prefs(): VelratoPrefs = getPrefs()
    }
}
