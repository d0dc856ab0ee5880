/*
 * Wraps a planned activity as a row of the workout editor. isSelected is the one selection flag,
 * read by checked and isChecked and written by setChecked. The id, the link id and both activity
 * ids all come from the activity's local id.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.model

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkableActivityListItem

/**
 * An activity of the workout being edited, as the editor's list shows it; [day] is the workout
 * day it belongs to and [isSelected] marks it in selection mode.
 */
class WorkoutEditorActivityItem(
    override val activity: Activity,
    override val title: String,
    override val thumbnailUrl: String?,
    override val placeholder: Int,
    private val subtitle: String?
) : ActivityListItem(), LinkableActivityListItem {

    var isSelected: Boolean = false

    override val id: Long
        get() = activity.localId

    val activityLocalId: Long
        get() = activity.localId

    val activityId: Long
        get() = activity.localId

    val activityDefinitionRemoteId: Long
        get() = activity.activityDefinitionId

    /**
     * An activity without a day id counts as day 0.
     */
    val day: Int
        get() = activity.dayId ?: 0

    override val checked: Boolean
        get() = isSelected

    override fun getSubtitle(): String? = subtitle

    override fun isChecked(): Boolean = isSelected

    override fun setChecked(checked: Boolean) {
        isSelected = checked
    }

    override fun getLinkId(): Long = activity.localId

    /**
     * A row ends its linked group when its activity is not linked to the next one.
     */
    override fun isLast(): Boolean = !activity.linkedToNext

    /**
     * Every editor activity row reports VIEW_TYPE 1.
     */
    override fun getViewType(): Int = VIEW_TYPE

    companion object {
        const val VIEW_TYPE = 1
    }
}
