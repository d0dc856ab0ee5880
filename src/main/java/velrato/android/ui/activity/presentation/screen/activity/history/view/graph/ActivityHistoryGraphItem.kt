package velrato.android.ui.activity.presentation.screen.activity.history.view.graph

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.ui.activity.presentation.screen.activity.history.model.ActivityHistoryItem

/** A bar of the history graph: the past activity ([definition]) and its result. */
class ActivityHistoryGraphItem(val definition: Activity, val item: ActivityHistoryItem)
