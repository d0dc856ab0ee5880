/*
 * Creates and binds the numbered day tiles of the workout editor. Creation inflates the day layout
 * and checks its three required children by hand. Binding stores the WorkoutEditorDayListItem on
 * the holder, sends clicks to the editor bus, shows the day number and colors the tile by
 * selection state. A ListItem of any other type fails the cast with ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.view

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ViewHolderWorkoutEditorDayBinding
import kotlin.LazyThreadSafetyMode

@StabilityInferred(parameters = 0)
class WorkoutEditorDayItemDelegateAdapter : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding: ViewHolderWorkoutEditorDayBinding by lazy(LazyThreadSafetyMode.NONE) {
            val root = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_workout_editor_day, parent, false)
            // Each lookup throws NullPointerException with the missing resource's name, so the
            // layout and this binding code must keep the same ids.
            val backgroundImage = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.color_background)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.color_background))
            val container = ViewBindings.findChildViewById<RelativeLayout>(root, R.id.container)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.container))
            val number = ViewBindings.findChildViewById<TextView>(root, R.id.number)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.number))
            // The root RelativeLayout is passed as the first argument and again as the last.
            return@lazy ViewHolderWorkoutEditorDayBinding(root as RelativeLayout, backgroundImage, container, number, root)
        }

        return WorkoutEditorDayItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        with(holder as WorkoutEditorDayItemViewHolder) {
            // The item is kept on the holder because the click listener reads dayItem only when
            // clicked, and so it sends the item bound last.
            dayItem = item as WorkoutEditorDayListItem

            binding.container.setOnClickListener {
                workoutEditorBus.dayClick(dayItem!!)
            }

            binding.number.text = item.dayNumber.toString()
            // Selected days get white text on the accent color. Others get the secondary screen
            // background and primary text color. Both branches set both colors, so a recycled tile
            // never keeps the previous day's look.
            if (item.isSelected) {
                binding.number.setTextColor(Color.WHITE)
                binding.colorBackground.backgroundTintList = ColorStateList.valueOf(accentColor.getAccentColor())
            } else {
                binding.colorBackground.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(itemView.context, R.color.bg_screen_secondary))
                binding.number.setTextColor(ContextCompat.getColor(itemView.context, R.color.fg_text_primary))
            }
        }
    }
}
