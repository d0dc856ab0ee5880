/*
 * Creates and binds the add-day tile of the workout editor. Creation builds the binding by hand
 * from the inflated layout. Binding makes a click ask the shared editor bus to add a day, then
 * tints the tile with the brand accent color. The bound item's data is never read; only the
 * holder's injected bus and accent color are used.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.view

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ViewHolderWorkoutEditorAddDayBinding
import kotlin.LazyThreadSafetyMode

@StabilityInferred(parameters = 0)
class WorkoutEditorAddDayItemDelegateAdapter : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding: ViewHolderWorkoutEditorAddDayBinding by lazy(LazyThreadSafetyMode.NONE) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_workout_editor_add_day, parent, false)
            // If the layout lacks color_background, creation throws NullPointerException with that
            // resource's name.
            val backgroundImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.color_background)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.color_background))
            // The root must be a CardView, and it fills both the root and container slots of the
            // binding, so the container tint colors the whole card.
            val rootView = view as CardView
            return@lazy ViewHolderWorkoutEditorAddDayBinding(rootView, backgroundImage, rootView)
        }

        return WorkoutEditorAddDayItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        with(holder as WorkoutEditorAddDayItemViewHolder) {
            // Each bind replaces the earlier listener, so a recycled holder has just one click
            // handler.
            binding.container.setOnClickListener {
                workoutEditorBus.addDay()
            }
            binding.container.backgroundTintList = ColorStateList.valueOf(accentColor.getAccentColor())
        }
    }
}
