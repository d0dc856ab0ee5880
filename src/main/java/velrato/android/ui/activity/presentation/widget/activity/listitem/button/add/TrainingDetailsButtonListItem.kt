package velrato.android.ui.activity.presentation.widget.activity.listitem.button.add

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsAdapter

/** The footer row of a training day with its add-activity and QR code buttons; hidden outside [ActionMode.DEFAULT]. */
class TrainingDetailsButtonListItem(var actionMode: ActivityDiaryDayItem.ActionMode = ActivityDiaryDayItem.ActionMode.DEFAULT) : ListItem {

    override fun getViewType(): Int = TrainingDetailsAdapter.VIEW_TYPE_BUTTON

    override fun getUniqueId(): Long = Long.MIN_VALUE
}
