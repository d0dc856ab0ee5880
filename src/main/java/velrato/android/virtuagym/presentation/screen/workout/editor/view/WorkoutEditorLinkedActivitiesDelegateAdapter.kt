/*
 * Builds and binds rows of linked activities for a multi-view-type list. Each row is a
 * LinkedActivitiesItemViewHolder over an inflated row binding, paired with a
 * CanSelectLinkedActivitiesItemViewHolder on the same root view so the checkbox and the row work
 * on one view. Row clicks go to the item listener and checkbox changes go to the checkbox listener
 * given at construction. Binding casts the holder and item back to the types made in
 * onCreateViewHolder, so this adapter must only receive items of its own view type.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.features.ui.activity.databinding.ViewHolderLinkedActivitiesItemBinding
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.CanSelectLinkedActivitiesItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesItemViewHolder
import velrato.android.virtuagym.presentation.screen.workout.editor.model.LinkedActivitiesWorkoutEditorListItem
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorActivityItem

/** Draws a row of linked activities of the workout being edited, with its selection checkbox. */
class WorkoutEditorLinkedActivitiesDelegateAdapter(
    private val onItemClickedListener: LinkedActivitiesItemViewHolder.OnItemClickedListener<WorkoutEditorActivityItem, LinkedActivitiesWorkoutEditorListItem>,
    private val checkBoxChangedListener: CanSelectLinkedActivitiesItemViewHolder.OnCheckBoxChangedListener<WorkoutEditorActivityItem, in LinkedActivitiesWorkoutEditorListItem>
) : ViewTypeDelegateAdapter {

    /**
     * Inflated without attaching to the parent, as a RecyclerView requires, since the list
     * attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ViewHolderLinkedActivitiesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The checkbox listener is accepted with an in-projection, so a listener for a supertype
        // of the list item can be passed; the holder wants the exact type, and the generic cast is
        // not checked at runtime.
        @Suppress("UNCHECKED_CAST")
        val listener = checkBoxChangedListener as CanSelectLinkedActivitiesItemViewHolder.OnCheckBoxChangedListener<WorkoutEditorActivityItem, LinkedActivitiesWorkoutEditorListItem>
        // Both holders get the same row view: the checkbox helper gets binding.root and the outer
        // holder gets the binding.
        return LinkedActivitiesItemViewHolder(binding, onItemClickedListener, CanSelectLinkedActivitiesItemViewHolder(binding.root, listener))
    }

    /**
     * Only the raw classes are checked at runtime, so a holder or item of another type fails with
     * a ClassCastException here, while mismatched generic arguments go unnoticed.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        @Suppress("UNCHECKED_CAST")
        (holder as LinkedActivitiesItemViewHolder<WorkoutEditorActivityItem, LinkedActivitiesWorkoutEditorListItem>)
            .bind(item as LinkedActivitiesWorkoutEditorListItem)
    }
}
