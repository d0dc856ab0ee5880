/*
 * Binds a list of habits to cards in a RecyclerView. setData swaps the list but does not notify
 * the adapter, so the owner must call a notify method afterwards. onBindViewHolder then paints
 * each card from the habit's type and progress and routes a tap to the listener, if there is one.
 */
package velrato.android.features.habits.presentation.widget.habitplanoverview.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.setInvisible
import velrato.android.features.habits.databinding.WidgetHabitWeekProgressBinding
import velrato.android.features.habits.domain.model.habit.Habit

/**
 * Habit cards: icon, name, goal and the progress ring. A card is clicked through [listener]; the
 * cards of a list without listener are only shown.
 */
class HabitCardAdapter(private val listener: Listener?) : RecyclerView.Adapter<HabitCardAdapter.ViewHolder>() {

    /**
     * Starts empty, so the list shows no cards until setData is called.
     */
    private var habits: List<Habit> = emptyList()

    /**
     * Replaces the reference only. Callers follow with a notify call, as HabitPlanOverviewWidget
     * does with notifyDataSetChanged.
     */
    fun setData(habits: List<Habit>) {
        this.habits = habits
    }

    override fun getItemCount(): Int = habits.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(WidgetHabitWeekProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val habit = habits[position]
        val context = holder.itemView.context
        val color = ContextCompat.getColor(context, habit.habitType.colorResId)
        with(holder.binding) {
            habitIcon.setImageResource(habit.habitType.iconResId)
            habitIcon.setColorFilter(color)
            habitName.setText(habit.habitType.nameResId)
            committedHabitGoal.text = habit.formatSchedule(context)
            // The background ring is always drawn full at 100, with the coloured ring on top
            // showing the habit's progress. A null progress is drawn as 0.
            habitProgressBg.updateProgress(100f)
            habitProgress.setColor(color)
            habitProgress.updateProgress(habit.progress ?: 0f)
            completedBadge.setInvisible()
            textHabitStreak.setInvisible()
            // Set on every bind, so a recycled card taps through to the habit now bound to it.
            // With a null listener the tap does nothing.
            root.setOnClickListener { listener?.onHabitClicked(habit) }
        }
    }

    class ViewHolder(val binding: WidgetHabitWeekProgressBinding) : RecyclerView.ViewHolder(binding.root)

    interface Listener {
        fun onHabitClicked(habit: Habit)
    }
}
