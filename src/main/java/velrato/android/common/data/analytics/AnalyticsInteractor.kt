package velrato.android.common.data.analytics

import android.content.Context
import android.os.Bundle
import velrato.android.logging.Logger
import javax.inject.Inject

/**
 * Records screen views and user actions for analytics. No analytics SDK is part of this build,
 * so each record goes to the app log under the "Analytics" tag, with its parameters.
 */
open class AnalyticsInteractor @Inject constructor(val context: Context) {

    @JvmOverloads
    fun trackScreen(screen: AnalyticsScreen, parameters: AnalyticsParameterBuilder? = null) {
        record("screen_view", Bundle().apply {
            putString(AnalyticsParameterEvent.SCREEN_NAME.key, screen.screenName)
            parameters?.let { putAll(it.build()) }
        })
    }

    /** A screen known only by its own name (a web page by its address). */
    fun trackScreen(screenName: String) {
        record("screen_view", Bundle().apply { putString(AnalyticsParameterEvent.SCREEN_NAME.key, screenName) })
    }

    @JvmOverloads
    fun logScreen(screen: AnalyticsScreen, parameters: AnalyticsParameterBuilder? = null) = trackScreen(screen, parameters)

    fun logScreenView(screen: AnalyticsScreen) = trackScreen(screen)

    fun sendAnalyticsScreenTracking(screen: AnalyticsScreen) = trackScreen(screen)

    fun sendScreenView(screen: AnalyticsScreen) = trackScreen(screen)

    fun onScreenViewed(screen: AnalyticsScreen) = trackScreen(screen)

    @JvmOverloads
    fun logEvent(event: AnalyticsEvent, parameters: AnalyticsParameterBuilder? = null) {
        record(event.eventName, parameters?.build() ?: Bundle())
    }

    @JvmOverloads
    fun trackEvent(event: AnalyticsEvent, parameters: AnalyticsParameterBuilder? = null) = logEvent(event, parameters)

    @JvmOverloads
    fun track(event: AnalyticsEvent, parameters: AnalyticsParameterBuilder? = null) = logEvent(event, parameters)

    fun trackEventWithParameters(event: AnalyticsEvent, parameters: AnalyticsParameterBuilder) = logEvent(event, parameters)

    fun logEventWithParameters(event: AnalyticsEvent, parameters: AnalyticsParameterBuilder) = logEvent(event, parameters)

    /** A sync started by hand, with the place it was started from (e.g. "manual_settings"). */
    fun trackSync(origin: String) = record("sync", Bundle().apply { putString("origin", origin) })

    /** A page of the club's site opened from the app (e.g. "/webshop/..."). */
    fun trackUrl(url: String) = record("url", Bundle().apply { putString("url", url) })

    private fun record(name: String, parameters: Bundle) {
        val values = parameters.keySet().sorted().joinToString(", ") { "$it=${parameters.get(it)}" }
        Logger.log("$name {$values}", "Analytics")
    }
}
