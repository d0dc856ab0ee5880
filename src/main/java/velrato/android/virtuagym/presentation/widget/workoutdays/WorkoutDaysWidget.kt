/*
 * A horizontal row of seven equal-width weekday labels, each toggling its day in or out of a set;
 * every change, from a tap or from code, goes through setSelectedDays, which stores the set and
 * restyles each label, so the stored set and the lit labels stay in step.
 */
package velrato.android.virtuagym.presentation.widget.workoutdays

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import java.text.DateFormatSymbols
import java.util.Calendar

/**
 * The weekdays a workout is planned on: one toggle per day, Monday first. Days are `Calendar`
 * days of the week; a tap adds or removes its day.
 */
class WorkoutDaysWidget(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Index i here is child i, since setSelectedDays pairs days and children by position.
     */
    private val weekDays = listOf(
        Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY,
        Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY
    )

    private var selected: Set<Int> = emptySet()

    val selectedDays: Set<Int>
        get() = selected

    init {
        orientation = HORIZONTAL
        val names = DateFormatSymbols.getInstance().shortWeekdays
        weekDays.forEach { day ->
            addView(TextView(context).apply {
                // shortWeekdays is indexed by the Calendar day constants, with slot 0 unused.
                text = names[day]
                gravity = Gravity.CENTER
                layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
                setOnClickListener { setSelectedDays(if (day in selected) selected - day else selected + day) }
            })
        }
        setSelectedDays(emptySet())
    }

    fun setSelectedDays(days: Set<Int>) {
        selected = days
        weekDays.forEachIndexed { index, day ->
            getChildAt(index).apply {
                isSelected = day in days
                alpha = if (day in days) 1f else 0.4f
            }
        }
    }
}
