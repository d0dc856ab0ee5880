/*
 * Binds one habit week tile: icon, name and colour from the habit type, a progress ring, either a
 * schedule or a completed label, a daily or weekly tag, a streak count, and a badge that pops in
 * when the habit counts as done. A daily habit is done when today's day entry has reached its
 * goal. Any other habit is done once its week has ended. Taps pass the bound habit week to the
 * listener. Tiles get the same 27.5% width as the add tile unless the widget is full width.
 */
package velrato.android.features.habits.presentation.widget.habitsweekoverview.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.setInvisible
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.features.habits.databinding.WidgetHabitWeekProgressBinding
import velrato.android.features.habits.presentation.widget.habitweek.model.HabitWithStreak
import velrato.android.virtuagym.pro.gymnasium.R

class HabitWeekDelegateAdapter(
    private val context: Context,
    private val listener: HabitWeekWidgetAdapter.Listener,
    private val fullWidth: Boolean
) : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = WidgetHabitWeekProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        if (!fullWidth) {
            // Truncated to an int: a 720 px parent gives 198 px, and an unmeasured parent gives 0.
            val cardViewWidth = (parent.measuredWidth * 0.275).toInt()
            binding.root.layoutParams.width = cardViewWidth
        }
        return ViewHolder(binding, listener, context)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        holder as ViewHolder
        // The cast throws ClassCastException if the item is not a HabitWithStreak.
        val habitWithStreak = item as HabitWithStreak
        val habitWeek = habitWithStreak.habitWeek

        val completed = if (habitWeek.habit.isDailyHabit) {
            // If the week has no entry for today, the daily habit counts as not completed.
            habitWeek.days.firstOrNull { it.day.isToday() }?.isGoalReached() ?: false
        } else {
            habitWeek.isEnded
        }

        val habit = habitWeek.habit

        val binding = holder.binding
        if (completed) {
            binding.completedBadge.setVisible()
            val badgeIcon = habit.habitType.completedIconResId
            binding.completedBadge.apply {
                setImageResource(badgeIcon)
                // Scale is reset to zero before animating, so every bind replays the pop. The
                // badge waits 400 ms, grows over 600 ms, and the overshoot makes it pass full size
                // briefly before settling.
                scaleX = 0f
                scaleY = 0f
                animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setStartDelay(400)
                    .setDuration(600)
                    .setInterpolator(OvershootInterpolator())
                    .start()
            }
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so the layout doesn't shift
            // between done and not done.
            binding.completedBadge.visibility = View.INVISIBLE
        }
        // These views are made visible on every bind, so a reused holder never keeps whatever
        // visibility it had before.
        binding.habitProgressBg.setVisible()

        binding.habitProgress.setVisible()

        binding.habitIcon.apply {
            setVisible()

            setImageResource(habit.habitType.iconResId)
            setColorFilter(ContextCompat.getColor(holder.context, habit.habitType.colorResId))
        }

        binding.habitProgressBg.apply {
            updateProgress(100f)
        }

        binding.habitProgress.apply {
            updateProgress(habitWeek.progress)
            setColor(
                ContextCompat.getColor(holder.context, habit.habitType.colorResId)
            )
        }
        binding.habitName.setText(habit.habitType.nameResId)

        // This label depends only on progress, not on the completed check above. For example, a
        // progress of 100 shows the completed string and 60 shows the habit's schedule.
        val habitSchedule = if (habitWeek.progress >= 100) {
            holder.context.resources.getString(R.string.completed)
        } else {
            habit.formatSchedule(holder.context)
        }
        binding.committedHabitGoal.text = habitSchedule

        binding.textHabitType.text = if (habit.isDailyHabit) {
            holder.context.resources.getString(R.string.daily)
        } else {
            holder.context.resources.getString(R.string.weekly)
        }

        val streakCount = habitWithStreak.streakCount
        // A streak of zero or less hides the text, but its space stays reserved.
        if (streakCount > 0) {
            binding.textHabitStreak.apply {
                text = "🔥 $streakCount"
                setVisible()
            }
        } else {
            binding.textHabitStreak.setInvisible()
        }

        binding.root.setOnClickListener { holder.onClickListener.onHabitWeekClicked(habitWithStreak.habitWeek) }
    }

    class ViewHolder(
        val binding: WidgetHabitWeekProgressBinding,
        val onClickListener: HabitWeekWidgetAdapter.Listener,
        val context: Context
    ) : RecyclerView.ViewHolder(binding.root)
}
