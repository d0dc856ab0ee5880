package velrato.android.ui.activity.presentation.screen.workout.detail.model

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkableActivityListItem

/**
 * An activity of a workout as the workout detail list shows it, under the header of its day.
 *
 * @param groupId the workout day the activity belongs to (index into the plan's day names).
 * @param primaryValue the duration in seconds or the reps per set.
 * @param secondaryValue the number of sets.
 */
class WorkoutDetailActivityItem(
    override val activity: Activity,
    override val title: String,
    override val thumbnailUrl: String?,
    override val placeholder: Int,
    override val equipment: String?,
    override val isPro: Boolean,
    val groupId: Int,
    val calories: Int,
    val primaryValue: Int,
    val secondaryValue: Int,
    private val last: Boolean
) : ActivityListItem(), LinkableActivityListItem {

    private var isCheckedState = false

    override val id: Long
        get() = activity.localId

    val activityLocalId: Long
        get() = activity.localId

    val activityDefinitionId: Long
        get() = activity.activityDefinitionId

    override val checked: Boolean
        get() = isCheckedState

    override fun isChecked(): Boolean = isCheckedState

    override fun setChecked(checked: Boolean) {
        isCheckedState = checked
    }

    /** The id the link is stored under: the activity's own id. */
    override fun getLinkId(): Long = activity.localId

    override fun isLast(): Boolean = last

    override fun getViewType(): Int = VIEW_TYPE

    companion object {
        const val VIEW_TYPE = 1
    }
}
