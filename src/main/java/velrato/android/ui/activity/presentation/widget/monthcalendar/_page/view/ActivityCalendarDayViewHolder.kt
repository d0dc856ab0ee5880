/*
 * Builds a day cell in code: a vertical LinearLayout with the day number above a dot. bind fills
 * the cell from an item and records its day. The bus field is not injected here; the adapter
 * assigns it right after construction.
 */
package velrato.android.ui.activity.presentation.widget.monthcalendar._page.view

import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ClickDispatcher
import velrato.android.common.data.unit.Timestamp
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.ActivityCalendarPageBus
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.model.ActivityCalendarDayItem
import javax.inject.Inject

/** A day cell of the activity month calendar: its number, with a dot under it when it has activities. */
class ActivityCalendarDayViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LinearLayout(parent.context).apply {
    orientation = LinearLayout.VERTICAL
    gravity = Gravity.CENTER_HORIZONTAL
}) {

    @Inject
    lateinit var bus: ActivityCalendarPageBus

    lateinit var day: Timestamp

    val dayNumber = TextView(parent.context).apply { gravity = Gravity.CENTER }

    // The dot is made invisible rather than gone on days without activities, so every cell keeps
    // the same height.
    val activityDot = TextView(parent.context).apply { text = "•"; gravity = Gravity.CENTER }

    init {
        (itemView as LinearLayout).apply {
            addView(dayNumber)
            addView(activityDot)
        }
        itemView.setOnClickListener(ClickDispatcher(this, 3))
    }

    fun bind(item: ActivityCalendarDayItem, selected: Boolean, selectable: Boolean) {
        // day is lateinit and set only here, so reading it before the first bind throws.
        day = item.day
        dayNumber.text = item.day.dayOfMonth().toString()
        activityDot.visibility = if (item.hasActivities) View.VISIBLE else View.INVISIBLE
        // Days the setup rejects get a disabled cell. isSelected and the bold face below both mark
        // the selected day.
        itemView.isEnabled = selectable
        itemView.isSelected = selected
        dayNumber.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
    }
}
