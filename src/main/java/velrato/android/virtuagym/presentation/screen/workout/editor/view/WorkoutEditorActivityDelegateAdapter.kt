/*
 * Creates and binds the view holder for a single activity row in the workout editor. It inflates
 * the shared activity list item layout and gives the binding to the supplied builder, which
 * decides what holder is made. Binding casts both arguments, so it only accepts
 * ActivityListItemViewHolder instances and WorkoutEditorActivityItem items, and anything else
 * throws ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.features.ui.activity.databinding.ViewHolderActivityListItemBinding
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolderBuilder
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorActivityItem
import kotlin.LazyThreadSafetyMode

@StabilityInferred(parameters = 0)
class WorkoutEditorActivityDelegateAdapter(val builder: ActivityListItemViewHolderBuilder<WorkoutEditorActivityItem>) :
    ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The lazy delegate runs on its first read in the return below, and inflates without
        // attaching so RecyclerView can add the view itself.
        val binding: ViewHolderActivityListItemBinding by lazy(LazyThreadSafetyMode.NONE) {
            ViewHolderActivityListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }

        return builder.createViewHolder(binding) as ActivityListItemViewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        with(holder as ActivityListItemViewHolder) {
            bind(item as WorkoutEditorActivityItem)
        }
    }
}
