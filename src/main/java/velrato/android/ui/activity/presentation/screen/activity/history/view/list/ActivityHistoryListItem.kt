package velrato.android.ui.activity.presentation.screen.activity.history.view.list

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ActivityRpe
import velrato.android.ui.activity.presentation.screen.activity.history.model.ActivityHistoryItem

/** A row of the history list: the past activity ([definition]), its result and how hard it felt. */
class ActivityHistoryListItem(val definition: Activity, val item: ActivityHistoryItem, val rpe: ActivityRpe?)
