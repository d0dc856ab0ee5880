package velrato.android.ui.activity.presentation.widget.monthcalendar._page.model

import velrato.android.common.data.unit.Timestamp

/** One day of the activity month calendar (start of day) and whether the user has activities on it. */
class ActivityCalendarDayItem(val day: Timestamp, val hasActivities: Boolean)
