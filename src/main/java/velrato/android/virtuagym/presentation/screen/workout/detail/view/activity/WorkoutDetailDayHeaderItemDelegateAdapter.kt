/*
 * Renders a day header row in the workout detail list. The first line is a localized day label,
 * followed by the day's name when there is one. The second line joins the day's duration in
 * minutes with its calorie amount. Durations over fifteen minutes are rounded up to the next
 * multiple of five before they are formatted.
 */
package velrato.android.virtuagym.presentation.screen.workout.detail.view.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailDayHeaderItem
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ViewHolderWorkoutDetailActivityBinding

class WorkoutDetailDayHeaderItemDelegateAdapter : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(
            ViewHolderWorkoutDetailActivityBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        holder as ViewHolder
        item as WorkoutDetailDayHeaderItem

        val resource = holder.itemView.resources
        // The day number fills the placeholder of the localized day string. The name is appended
        // after a colon only when it is neither null nor empty.
        var headerText = resource.getString(R.string.workoutdetails_day, item.dayNumber)

        val tag = item.dayName
        if (!tag.isNullOrEmpty()) {
            headerText = "$headerText: $tag"
        }

        var durationMinutes = item.duration.getInMinutes()
        // Example: 17 minutes gives remainder 2, so 17 - 2 + 5 = 20. A value of 20 has remainder 0
        // and stays 20. A value of 15 is not above the limit and stays 15, as does any shorter
        // time.
        if (durationMinutes > MAXIMUM_DURATION_MAGNIFICATION) {
            val remainder = durationMinutes % MINUTES_IN_FIVE
            durationMinutes = durationMinutes - remainder + if (remainder == 0L) {
                0
            } else {
                MINUTES_IN_FIVE
            }
        }
        val formattedDuration = resource.getString(
            R.string.duration_minute_short,
            durationMinutes
        )
        val formattedKcal = resource.getString(R.string.amount_kcal, item.calories)
        // Both parts are joined with a vertical bar into the single text shown in dayInfo.
        val formattedDurationAndKcal = "$formattedDuration | $formattedKcal"

        with(holder.binding) {
            dayName.text = headerText
            dayInfo.text = formattedDurationAndKcal
        }
    }

    class ViewHolder(val binding: ViewHolderWorkoutDetailActivityBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Injection runs once per holder, when RecyclerView creates it, using the component
            // found for its item view.
            Injector.viewComponent(itemView).inject(this)
        }
    }

    private companion object {
        // Durations above this many minutes are rounded up to a multiple of five
        private const val MAXIMUM_DURATION_MAGNIFICATION = 15
        private const val MINUTES_IN_FIVE = 5
    }
}
