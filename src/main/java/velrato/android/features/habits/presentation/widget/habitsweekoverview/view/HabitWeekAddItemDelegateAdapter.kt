/*
 * Builds and binds the tile that lets the user add a habit in the habit week widget's list.
 * Creating a holder inflates the layout and, unless the widget is full width, sizes the tile from
 * the parent's measured width. Binding sends taps to the listener's add callback and draws a full
 * off-white ring with a dashed, rounded outline. The view holder carries the binding, listener and
 * context so binding reads them from the holder.
 */
package velrato.android.features.habits.presentation.widget.habitsweekoverview.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.features.habits.databinding.WidgetHabitAddItemBinding
import velrato.android.virtuagym.pro.gymnasium.R

class HabitWeekAddItemDelegateAdapter(
    private val context: Context,
    private val listener: HabitWeekWidgetAdapter.Listener,
    private val fullWidth: Boolean
) : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = WidgetHabitAddItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        if (!fullWidth) {
            // The width is 27.5% of the parent, truncated to an int: a 1000 px parent gives 275 px
            // tiles, and a parent not yet measured gives 0.
            val cardViewWidth = (parent.measuredWidth * 0.275).toInt()
            binding.root.layoutParams.width = cardViewWidth
        }
        return ViewHolder(binding, listener, context)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        holder as ViewHolder
        val binding = holder.binding

        // The click listener is set on every bind, so a reused view replaces its old listener.
        binding.root.setOnClickListener { holder.onClickListener.onAddHabitClicked() }

        binding.habitProgressBg.apply {
            // A value of 100 draws the background ring as full, in off-white.
            updateProgress(100f)
            setColor(ContextCompat.getColor(holder.context, R.color.off_white))
        }

        // A new drawable is built on each bind. Because setStroke gets a dash width and gap, the
        // outline is drawn dashed, and the stroke width is truncated to whole pixels.
        GradientDrawable().apply {
            setStroke(
                holder.itemView.resources.getDimension(R.dimen.empty_state_stroke_width).toInt(),
                holder.itemView.resources.getColor(R.color.off_white),
                holder.itemView.resources.getDimension(R.dimen.empty_state_dash_width),
                holder.itemView.resources.getDimension(R.dimen.empty_state_dash_gap)
            )
            cornerRadius = holder.itemView.resources.getDimension(R.dimen.items_corner_radius)
        }.also {
            binding.strokeView.background = it
        }
    }

    class ViewHolder(
        val binding: WidgetHabitAddItemBinding,
        val onClickListener: HabitWeekWidgetAdapter.Listener,
        val context: Context
    ) : RecyclerView.ViewHolder(binding.root)
}
