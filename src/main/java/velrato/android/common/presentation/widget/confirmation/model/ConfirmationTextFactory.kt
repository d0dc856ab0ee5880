/*
 * Builds confirmation messages from string resources, each ending in a relative day label produced
 * by getDayLabel. The resourceRetriever is field-injected and must be set before any method is
 * called.
 */
package velrato.android.common.presentation.widget.confirmation.model

import android.text.format.DateUtils
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

class ConfirmationTextFactory @Inject constructor() {

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    /**
     * The count is passed twice: once to choose the plural form and once as a format argument. A
     * null date falls back to the current time.
     */
    fun getAddedActivitiesMessage(activities: Int, date: Timestamp?): String =
        resourceRetriever.getQuantityString(
            R.plurals.confirmation_added_activities,
            activities,
            activities,
            getDayLabel(date ?: Timestamp.now())
        )

    fun getJoinedEventMessage(eventName: String, timestamp: Timestamp): String =
        resourceRetriever.getFormattedString(
            R.string.confirmation_joined_event,
            eventName,
            getDayLabel(timestamp)
        )

    fun getCancelledEventMessage(eventName: String, timestamp: Timestamp): String =
        resourceRetriever.getFormattedString(
            R.string.confirmation_cancelled_event,
            eventName,
            getDayLabel(timestamp)
        )

    /**
     * The checks run in order (today, tomorrow, yesterday). Any other date becomes the day number
     * followed by the long month name from DateUtils, rather than text from string resources.
     */
    fun getDayLabel(date: Timestamp): String = when {
        date.isToday() -> resourceRetriever.getString(R.string.today)
        date.isTomorrow() -> resourceRetriever.getString(R.string.tomorrow)
        date.isYesterday() -> resourceRetriever.getString(R.string.yesterday)
        else -> "${date.getDayOfMonth()} ${DateUtils.getMonthString(date.getMonth(), DateUtils.LENGTH_LONG)}"
    }
}
