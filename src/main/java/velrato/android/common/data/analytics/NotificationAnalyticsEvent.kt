package velrato.android.common.data.analytics

import java.io.Serializable

/**
 * What analytics records of a notification the app posts: its text, its kind and where it came
 * from ("local" for the app's own reminders). It rides along with the notification's intent.
 */
class NotificationAnalyticsEvent(val text: String, val type: String, val source: String) : Serializable {

    fun getAnalyticsParams(): AnalyticsParameterBuilder = AnalyticsParameterBuilder()
        .add(AnalyticsParameterEvent.CONTENT_NAME, text)
        .add(AnalyticsParameterEvent.CONTENT_TYPE, type)
        .add(AnalyticsParameterEvent.SOURCE, source)
}
