/*
 * Draws one row per HabitSettingsItem, with an icon, title, goal subtitle, summary, a switch and a
 * button, and reports clicks and switch changes to a Listener. The caller replaces items and must
 * notify the adapter. Each ViewHolder keeps the item it last bound, and its callbacks read that
 * field, so recycled views report the row they currently show.
 */
package velrato.android.features.habits.presentation.screen.settings.overview.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.features.habits.databinding.ViewHolderHabitSettingsItemBinding
import velrato.android.features.habits.presentation.screen.settings.overview.model.HabitSettingsItem

class HabitSettingsAdapter(val listener: Listener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced as a whole by the caller; the adapter does not notify itself on assignment.
     */
    var items: List<HabitSettingsItem> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            ViewHolderHabitSettingsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ViewHolder
        val item = items[position]
        // Callbacks read holder.item when they fire, not a captured item, so a recycled holder
        // reports its current row.
        holder.item = item

        val context = holder.itemView.context
        val icon = ContextCompat.getDrawable(context, item.habit.habitType.iconResId)

        with (holder.binding) {
            habitIcon.setImageDrawable(icon)
            habitTitle.setText(item.habit.habitType.nameResId)
            habitGoal.setText(item.subtitle)
            habitSummary.setText(item.habit.habitType.summaryResId)

            with(habitSwitch) {
                UIExtensionsUtils.styleSwitch(this)

                // Detaching the old listener first stops setChecked from firing onItemChecked
                // during binding, for instance for the previous row in a recycled holder.
                setOnCheckedChangeListener(null)
                // The switch state comes from habit.isEnded().
                setChecked(item.habit.isEnded())
                setOnCheckedChangeListener { _, isChecked ->
                    listener.onItemChecked(holder.item, isChecked)
                }
            }

            UIExtensionsUtils.setOnClick(button) {
                listener.onItemClicked(holder.item)
            }
        }
    }

    interface Listener {
        fun onItemClicked(item: HabitSettingsItem)
        fun onItemChecked(item: HabitSettingsItem, isChecked: Boolean)
    }

    inner class ViewHolder(val binding: ViewHolderHabitSettingsItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Assigned in onBindViewHolder before any listener can run; reading it before the first
         * bind would throw.
         */
        lateinit var item: HabitSettingsItem
    }
}
