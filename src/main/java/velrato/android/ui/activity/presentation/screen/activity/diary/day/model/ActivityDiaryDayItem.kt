package velrato.android.ui.activity.presentation.screen.activity.diary.day.model

import androidx.core.util.Pair
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.common.presentation.selection.Selectable
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkableActivityListItem

/**
 * An activity of a training day: the planned or done activity with its editable data, shown in the
 * day list in the chosen [DisplayDensity] and [ActionMode].
 *
 * @param activityType 1 for a strength activity (sets), 0 for a cardio activity (duration).
 * @param timeRange start and end time in millis; 0 means the time is not set.
 */
open class ActivityDiaryDayItem(
    override val activity: Activity,
    override val title: String,
    override val thumbnailUrl: String?,
    override val placeholder: Int,
    override val equipment: String?,
    val editableData: ActivityEditableData,
    val activityType: Int?,
    val externalSourceIconResId: Int?,
    val timeRange: Pair<Long, Long>,
    val isReadOnly: Boolean,
    val showRpe: Boolean,
    private val last: Boolean,
    private val viewType: Int
) : ActivityListItem(), LinkableActivityListItem, Selectable {

    /** The modes of the day list: plain, selecting rows, or reordering rows. */
    enum class ActionMode {
        DEFAULT,
        SELECT,
        REORDER
    }

    var actionMode = ActionMode.DEFAULT
    var displayDensity = DisplayDensity.DEFAULT

    /** Set while the row animates into or out of an action mode; cleared when it ends. */
    var isActionModeChanging = false

    /** Whether the done state was just toggled in the list (not by another source). */
    var isDoneToggled = false

    /** Whether the activity was done before the toggle, so undoing it animates too. */
    var wasDone = false

    var hidden = false

    private var isCheckedState = false

    override val id: Long
        get() = activity.localId

    val isDone: Boolean
        get() = activity.isDone

    override val checked: Boolean
        get() = isCheckedState

    override fun isChecked(): Boolean = isCheckedState

    override fun setChecked(checked: Boolean) {
        isCheckedState = checked
    }

    /** A row of its own is selected when it is checked. */
    override fun select() = setChecked(true)

    override fun isSelected(): Boolean = isCheckedState

    override fun deselect() = setChecked(false)

    /** The id the link is stored under: the activity's own id. */
    override fun getLinkId(): Long = activity.localId

    override fun isLast(): Boolean = last

    override fun getViewType(): Int = viewType
}
