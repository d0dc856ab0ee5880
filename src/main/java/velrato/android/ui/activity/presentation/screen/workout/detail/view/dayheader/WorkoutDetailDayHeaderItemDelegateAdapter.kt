/*
 * Renders the per-day header rows of the workout detail list. Creation inflates the day-header
 * layout into a WorkoutDetailDayHeaderItemViewHolder. Binding formats the day number through a
 * string resource and writes the combined title into the holder's day view.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.view.dayheader

import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.features.ui.activity.databinding.ViewHolderWorkoutDetailDayHeaderBinding
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailDayHeaderItem
import velrato.android.virtuagym.pro.gymnasium.R
import android.view.LayoutInflater
import android.view.ViewGroup

class WorkoutDetailDayHeaderItemDelegateAdapter : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ViewHolderWorkoutDetailDayHeaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return WorkoutDetailDayHeaderItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        val dayHeaderHolder = holder as WorkoutDetailDayHeaderItemViewHolder
        val dayHeaderItem = item as WorkoutDetailDayHeaderItem
        // The localized format resource receives dayNumber as its argument, so the wording around
        // the number comes from resources.
        val dayText = dayHeaderHolder.itemView.context.getString(R.string.workoutdetails_day, dayHeaderItem.dayNumber)
        val dayName = dayHeaderItem.dayName
        // The day's name is appended only when one is set
        val title = if (dayName.isNullOrEmpty()) dayText else "$dayText | $dayName"
        dayHeaderHolder.binding.day.text = title
    }
}
