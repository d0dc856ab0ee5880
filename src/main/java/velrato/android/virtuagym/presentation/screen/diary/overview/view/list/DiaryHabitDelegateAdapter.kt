/*
 * Binds a habit row in the layout used for steps. The title and icon come from the habit type, and
 * the subtitle shows the day's progress text. The progress bar is hidden, and taps go through the
 * holder's current item.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.view.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.onClick
import velrato.android.common.extensions.show
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryHabitItem
import velrato.virtuagym.client.android.databinding.ViewHolderDiaryStepsBinding

/** A habit logged by hand, in today's column: its name and today's progress against the goal. */
class DiaryHabitDelegateAdapter(private val listener: DiaryAdapter.Listener) : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(ViewHolderDiaryStepsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        holder as ViewHolder
        item as DiaryHabitItem
        holder.item = item
        val binding = holder.binding
        holder.applyKeyline(binding.card, item.keyline)
        binding.title.text = holder.itemView.resources.getString(item.habit.habitType.nameResId)
        binding.subtitle.text = item.dayProgressText
        binding.icon.setImageResource(item.habit.habitType.iconResId)
        binding.progressBar.hide()
        // The done mark needs a positive weeklyGoal reached by latestValue: goal 5 with value 5
        // shows it, goal 5 with value 4 hides it, and goal 0 never shows it.
        if (item.weeklyGoal > 0 && item.latestValue >= item.weeklyGoal) binding.doneIcon.show() else binding.doneIcon.hide()
        binding.card.onClick { listener.onItemClicked(holder.item) }
    }

    inner class ViewHolder(val binding: ViewHolderDiaryStepsBinding) : DiaryDayViewHolder(binding.root) {
        /**
         * Set on each bind and read by the click handler, so a recycled holder reports the habit
         * it now shows.
         */
        lateinit var item: DiaryHabitItem
    }
}
