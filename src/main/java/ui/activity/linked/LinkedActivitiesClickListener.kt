/*
 * Toggles the linked-activities checkbox on click, but only while the holder's item is in SELECT
 * action mode; in any other mode the click does nothing.
 */
package ui.activity.linked

import android.view.View
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.TrainingDetailsLinkedActivitiesItemViewHolder

class LinkedActivitiesClickListener(
    val holder: TrainingDetailsLinkedActivitiesItemViewHolder,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Both kinds run the same toggle, so the kind value does not change behavior.
        when (kind) {
            0 -> {
                if (holder.item.actionMode == ActivityDiaryDayItem.ActionMode.SELECT) {
                    val checkbox = holder.binding.linkedActivitiesCheckbox
                    // Inverts the current state, so two clicks return the checkbox to where it
                    // started.
                    checkbox.isChecked = !checkbox.isChecked
                }
            }

            else -> {
                if (holder.item.actionMode == ActivityDiaryDayItem.ActionMode.SELECT) {
                    val checkbox = holder.binding.linkedActivitiesCheckbox
                    checkbox.isChecked = !checkbox.isChecked
                }
            }
        }
    }
}
